/*
 * Opens AdviewAct with the banner image and target link saved in preferences; either extra is null
 * when its preference was never stored.
 */
package kr.co.lanretra.quickvpngate.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.lanretra.quickvpngate.act.AdviewAct;

public class CoupangReceiver extends BroadcastReceiver {

    /*
     Alarm from SplashAct.alarmSetting: shows the stored banner in AdviewAct
      */
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent adview = new Intent(context, AdviewAct.class);
        // A receiver has no activity of its own to start from, so startActivity needs the new-task
        // flag here.
        adview.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adview.putExtra("imgurl", PrefsharedManager.getString(context, "banner", null, null));
        adview.putExtra("targeturl", PrefsharedManager.getString(context, "coupang_url", null, null));
        context.startActivity(adview);
    }
}
