/*
 * Shows two server-provided texts, the terms and the personal-information policy, in one view
 * switched by two menu buttons. Each onResume starts a background POST, and its JSON reply fills
 * terms and personal on the UI thread and shows the terms first.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.HashMap;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.databinding.ActivityTermsBinding;
import kr.co.lanretra.quickvpngate.server.CHttpUrlConnection;
import kr.co.lanretra.quickvpngate.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TermAct extends BaseAct {

    Activity act;
    ActivityTermsBinding binding;

    /**
     * Both stay null until the first reply arrives. Tapping a menu before then passes null to
     * setText, which a TextView shows as empty.
     */
    String terms;
    String personal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
        act = this;

        setLayout();
    }

    private void setLayout() {
        commonPageSetting();

        binding.termBackBtn.setOnClickListener(this);
        binding.termMenu01Btn.setOnClickListener(this);
        binding.termMenu02Btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The activity itself is the click listener for all three buttons, set up in setLayout;
        // the view id picks the action.
        switch (v.getId()) {
            case R.id.term_back_btn :
                finish();
                break;

            case R.id.term_menu01_btn :
                binding.termContents.setText(terms);
                break;

            case R.id.term_menu02_btn :
                binding.termContents.setText(personal);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen refetches both texts and resets the
        // view to the terms.
        doTerms();
    }

    private void doTerms() {
        CHttpUrlConnection pc = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("dbControl", "getTerm");
                paramsMap.put("siteUrl", "api.sample-host.example");
                paramsMap.put("CONNECTCODE", "APP");
                paramsMap.put("ITEMIDX", "1");

                String url = "https://api.sample-host.example:448/lib/control.siso";
                final String result = pc.sendPost(url, paramsMap);

                // Fields and views are touched only inside runOnUiThread, so the network thread
                // never writes them directly.
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            terms = StringUtil.getStr(resultObject, "di_terms");
                            personal = StringUtil.getStr(resultObject, "di_personal_information");

                            binding.termContents.setText(terms);
                        } catch (JSONException e) {
                            // A malformed reply leaves the previous texts in place, and nothing is
                            // shown to the user.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }
}
