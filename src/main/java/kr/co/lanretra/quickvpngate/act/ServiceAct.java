/*
 * Shows a prompt over a dimmed background with two buttons: purchase opens PremiumAct and closes
 * this screen, and close simply finishes it.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import kr.co.lanretra.quickvpngate.R;

public class ServiceAct extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh LayoutParams replaces the window's attributes, keeping only FLAG_DIM_BEHIND with
        // dimAmount 0.5, so content behind this window is darkened halfway. It is applied before
        // setContentView.
        WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
        lpWindow.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lpWindow.dimAmount = 0.5f;
        getWindow().setAttributes(lpWindow);

        setContentView(R.layout.activity_service);

        TextView purchaseBtn = findViewById(R.id.service_purchase_btn);
        TextView closeBtn = findViewById(R.id.service_close_btn);

        purchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish after startActivity removes this prompt from the back stack, so Back from
                // PremiumAct does not return here.
                Intent premiumIntent = new Intent(getApplicationContext(), PremiumAct.class);
                startActivity(premiumIntent);
                finish();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
