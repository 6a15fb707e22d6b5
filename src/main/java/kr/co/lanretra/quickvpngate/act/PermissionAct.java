/*
 * Asks for the phone-state runtime permission when the confirm button is tapped, and hands the
 * answer back as this activity's result before closing. The dialog's answer arrives in
 * onRequestPermissionsResult, which turns it into RESULT_OK or RESULT_CANCELED for the activity
 * that started this one.
 */
package kr.co.lanretra.quickvpngate.act;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.databinding.ActivityPermissionBinding;

public class PermissionAct extends BaseAct {

    private static final int REQUEST_PHONE_STATE = 1;

    ActivityPermissionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission);

        commonPageSetting();
        binding.permissionConfirmBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.permission_confirm_btn :
                // The system dialog answers through onRequestPermissionsResult with this same
                // request code, 1.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, REQUEST_PHONE_STATE);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PHONE_STATE) {
            // An empty grantResults, as when the request is cut short, counts as refused;
            // {PERMISSION_GRANTED} gives RESULT_OK and {PERMISSION_DENIED} gives RESULT_CANCELED.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            setResult(granted ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
