/*
 * Shows a screen whose confirm button opens the system setting that lets this app draw over other
 * apps, then closes itself once that settings screen returns. The activity only opens the settings
 * screen and ends; it never reads the permission itself.
 */
package kr.co.lanretra.quickvpngate.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.databinding.ActivityPeroverlayBinding;

public class PerOverlayAct extends BaseAct {

    private static final int REQUEST_OVERLAY = 1;

    ActivityPeroverlayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_peroverlay);

        commonPageSetting();
        // The activity is the click listener itself, so taps reach onClick below.
        binding.peroverlayConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.peroverlay_confirm_btn :
                // 다른 앱 위에 표시 설정 화면, 결과는 SplashAct 가 직접 확인
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())), REQUEST_OVERLAY);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for REQUEST_OVERLAY ends the activity whatever resultCode says, since nothing
        // here depends on what the user chose.
        if (requestCode == REQUEST_OVERLAY) {
            finish();
        }
    }
}
