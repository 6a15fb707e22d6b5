/*
 * Dialog-style screen that counts down the time left on a trial period and closes itself when the
 * time runs out. The "type" extra chooses the timestamp preference and the limit: "ip" uses
 * "ip_time" with 180 seconds, and "country" uses "connect_time" with 600 seconds. CountryListAct
 * writes both stamps when a country is picked. A Timer fires every second off the main thread,
 * computes the remaining seconds and posts the formatted text to the UI thread.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.util.ParameterManager;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;

public class CountDownDlg extends Activity {
    Activity act;
    Timer timer;
    String type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_count_down);
        act = this;
        TextView countdown_count = findViewById(R.id.countdown_count);
        ImageView countdown_close = findViewById(R.id.countdown_close);
        TextView countdown_purchase = findViewById(R.id.countdown_purchase);
        countdown_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The "main_intent" flag is put into the ParameterManager singleton before MainActivity is
        // started. This screen stays open underneath.
        countdown_purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                ParameterManager.getInstance().addParameter("main_intent", "true");
                startActivity(intent);
            }
        });
        type = getIntent().getStringExtra("type");
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                Long times = null;
                if(type.equalsIgnoreCase("ip")) {
                    // Converts the time since the stored millisecond stamp into whole seconds. If
                    // the stamp is 45 000 ms old, this gives 45, leaving 135 of the 180.
                    Long trialTime = (System.currentTimeMillis() - Long.valueOf(PrefsharedManager.getString(act, "ip_time", null, null))) / 1000;
                    times = 180 - trialTime;// 3분
                } else if(type.equalsIgnoreCase("country")) {
                    Long trialTime = (System.currentTimeMillis() - Long.valueOf(PrefsharedManager.getString(act, "connect_time", null, null))) / 1000;
                    times = 600 - trialTime;// 10분
                }
                if(times <= 0) {
                    this.cancel();
                    finish();
                }
                String result = "";
                // Above 59, the value is split into minutes and seconds, so 135 becomes "2분 15초".
                // Otherwise the minutes are a fixed "00", so 42 becomes "00분 42초".
                if(times > 59) {
                    result = times / 60 + "분 " + times % 60 + "초";
                } else {
                    result = "00분 " + times + "초";
                }
                String resultTime = result;
                // Views may only be touched on the main thread, and the TimerTask runs on the
                // Timer's own thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countdown_count.setText(resultTime);
                    }
                });
            }
        };
        // The first tick runs with no delay so the text appears at once; later ticks follow every
        // 1000 ms.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onDestroy() {
        // Cancelling the Timer stops the ticks once the screen is gone.
        if(timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
