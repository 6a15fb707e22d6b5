/*
 * Shows the premium offer pages and starts a subscription purchase through the billing library's
 * BillingProcessor, recording a completed purchase in shared preferences. The processor is created
 * and initialized in onCreate and is given the purchase flow's activity result. It calls back into
 * this class as its handler and is released in onDestroy.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.adapter.InfoPagerAdapter;
import kr.co.lanretra.quickvpngate.databinding.ActivityPremiumBinding;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;

public class PremiumAct extends BaseAct implements BillingProcessor.IBillingHandler {
    Activity act;
    ActivityPremiumBinding binding;
    // In-app purchase
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_premium);
        act = this;
        // This activity is the handler, so purchase results and errors come back to the callbacks
        // below.
        billingProcessor = new BillingProcessor(act, StringUtil.KEY, this);
        billingProcessor.initialize();

        commonPageSetting();
        binding.premiumViewpager.setAdapter(new InfoPagerAdapter(act));
        binding.premiumBackBtn.setOnClickListener(this);
        binding.premiumPurchaseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.premium_back_btn :
                finish();
                break;
            case R.id.premium_purchase_btn :
                // Starts the purchase flow; its outcome returns through onActivityResult to
                // handleActivityResult, which then calls onProductPurchased or onBillingError.
                billingProcessor.subscribe(act, StringUtil.PREMIUM_TICKET);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // release ends the processor's connection to billing; the null check covers an activity
        // destroyed before onCreate built it.
        if (billingProcessor != null) {
            billingProcessor.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The processor gets the result first; only results it does not claim fall through to the
        // usual handling.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        // Case is ignored when matching the purchased product id against the premium ticket.
        if (productId.equalsIgnoreCase(StringUtil.PREMIUM_TICKET)) {
            PrefsharedManager.setString(act, "pay_status", "true", null);
            // The purchase time is kept as its toString text, beside the flag string "true" stored
            // just above.
            PrefsharedManager.setString(act, "pay_time", details.purchaseInfo.purchaseData.purchaseTime.toString(), null);

            // 결제 내역 전송
            InfoAct.doPayUpdate(act, details);
        }
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // A user cancel shows nothing; other errors show a toast only when a Throwable came with
        // them.
        if(errorCode != Constants.BILLING_RESPONSE_RESULT_USER_CANCELED) {
            if (error != null) {
                Toast.makeText(act, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBillingInitialized() {
    }
}
