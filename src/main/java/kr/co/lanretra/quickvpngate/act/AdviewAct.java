/*
 * Shows a full-screen ad image passed in through the launching intent and lets the user open the
 * ad's link or close the screen. On creation it plays the default notification sound, loads the
 * "imgurl" extra into the image with Glide, and sets up two taps. Tapping the image opens the
 * "targeturl" extra in an external viewer, and tapping the close area finishes the activity.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import kr.co.lanretra.quickvpngate.R;

public class AdviewAct extends Activity {

    // 전면 이미지 구분 값
    private final String _P_FRONT = "p_front";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adview);
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // The sound plays only in normal ringer mode, so silent and vibrate modes skip it and the
        // ad appears without sound on a muted device.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL){
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        }
        final String target = getIntent().getStringExtra("targeturl");
        String imgurl = getIntent().getStringExtra("imgurl");
        ImageView iv_adimg = findViewById(R.id.iv_adimg);
        LinearLayout ll_adview_close = findViewById(R.id.ll_adview_close);
        Glide.with(this)
                .load(imgurl)
                .into(iv_adimg);
        iv_adimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The target is checked before the ACTION_VIEW intent is built, so a missing or
                // malformed extra makes the tap do nothing.
                if(URLUtil.isValidUrl(target)) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                }
            }
        });

        ll_adview_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
