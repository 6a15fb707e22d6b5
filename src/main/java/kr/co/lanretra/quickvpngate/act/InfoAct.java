/*
 * Info screen that sells the premium subscription through the in-app billing library and reports a
 * completed purchase to the server. onCreate creates and initializes the BillingProcessor, the
 * payment button starts the subscription flow, and onActivityResult lets the processor handle its
 * own results first. When the purchase callback arrives for the premium product, the paid flag and
 * purchase time are saved to shared preferences. doPayUpdate then sends the order details to the
 * server on a background thread, and onDestroy releases the processor.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;

import java.util.HashMap;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.databinding.ActivityInfoBinding;
import kr.co.lanretra.quickvpngate.server.CHttpUrlConnection;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoAct extends BaseAct implements BillingProcessor.IBillingHandler {
    Activity act;
    ActivityInfoBinding binding;
    // In-app purchase
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_info);
        act = this;
        // This must happen before setLayout, because the payment button's handler uses
        // billingProcessor.
        billingProcessor = new BillingProcessor(act, StringUtil.KEY, this);
        billingProcessor.initialize();
        setLayout();
    }

    /*
    Set widget event listener
     */
    private void setLayout() {
        commonPageSetting();
        binding.infoBackBtn.setOnClickListener(this);
        binding.infoPaymentBtn.setOnClickListener(this);
        // Get banner image
        Glide.with(act).load(PrefsharedManager.getString(act, "banner", null, null)).into(binding.infoBannerImage);
        binding.infoBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrefsharedManager.getString(act, "coupang_url", null, null) != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(PrefsharedManager.getString(act, "coupang_url", null, null)));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_back_btn :
                finish();
                break;
            case R.id.info_payment_btn :
                // Opens the store's subscription flow. The outcome comes back through
                // onActivityResult and then onProductPurchased or onBillingError.
                billingProcessor.subscribe(act, StringUtil.PREMIUM_TICKET);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /*
    Release the billing processor when the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that the billing processor recognizes are handled by it; only the others reach
        // the default handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBillingInitialized() {

    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Other product IDs are ignored here, and the comparison ignores case.
        if(productId.equalsIgnoreCase(StringUtil.PREMIUM_TICKET)) {
            // "pay_status" is stored as the string "true", and "pay_time" as the toString form of
            // the purchase time.
            PrefsharedManager.setString(act, "pay_status", "true", null);
            PrefsharedManager.setString(act, "pay_time", details.purchaseInfo.purchaseData.purchaseTime.toString(), null);
            doPayUpdate(act, details);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {

    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // A user cancel stays silent. Any other error shows its message in a toast when an
        // exception object is supplied.
        if(errorCode != Constants.BILLING_RESPONSE_RESULT_USER_CANCELED) {
            if (error != null) {
                Toast.makeText(act, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The method is static and receives the activity, so it needs no instance state. It uses the
     * activity only for preferences and the UI-thread callback.
     */
    static void doPayUpdate(final Activity act, final TransactionDetails data) {
        CHttpUrlConnection conn = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The form fields describe the order: order ID, store type, purchase time, a fixed
                // price string, the purchase token sent as p_signature, and the product name.
                HashMap<String, String> arg = new HashMap<>();
                arg.put("dbControl", "setUserPayment");
                arg.put("siteUrl", "api.example");
                arg.put("_APP_MEM_IDX", PrefsharedManager.getString(act, "member_idx", null, null));
                arg.put("CONNECTCODE", "APP");
                arg.put("ITEMIDX", "1");
                arg.put("p_orderid", data.purchaseInfo.purchaseData.orderId);
                arg.put("p_store_type", "GOOGLE");
                arg.put("p_purchasetime", data.purchaseInfo.purchaseData.purchaseTime.toString());
                arg.put("p_purchasePrice", "9900");
                arg.put("p_signature", data.purchaseInfo.purchaseData.purchaseToken);
                try {
                    // The raw response data is parsed and re-serialized into p_info. If it is not
                    // valid JSON, that field is left out and the request is still sent.
                    JSONObject obj = new JSONObject(data.purchaseInfo.responseData);
                    arg.put("p_info", obj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arg.put("p_purchage_item_name", StringUtil.PREMIUM_TICKET);

                // This network call blocks, which is why the whole body runs on its own thread.
                final String result = conn.sendPost("https://api.example:448/lib/control.siso", arg);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject main = new JSONObject(result);
                            if (StringUtil.getStr(main, "result").equalsIgnoreCase("Y")) {

                            }
                        } catch (JSONException e) {
                            // Reply parse errors are printed and otherwise ignored.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
