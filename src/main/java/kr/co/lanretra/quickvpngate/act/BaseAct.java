/*
 * Shared base for the app's screens. It locks portrait, blocks screen capture, tints the status
 * bar, picks which banner to show, reads phone and device identifiers and converts dp to pixels.
 * Subclasses call commonPageSetting from their own setup and override onClick, which does nothing
 * here. The static connectedServer is one value shared by every activity in the process.
 * getDeviceId also writes its result to shared preferences.
 */
package kr.co.lanretra.quickvpngate.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.server.Server;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;

public class BaseAct extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static, so it holds a single server for the whole process, whichever activity sets or reads
     * it.
     */
    public static Server connectedServer;
    public void commonPageSetting() {
        // 스크린 방향 고정
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 스크린 캡쳐 방지
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // 상단 상태바 컬러 처리
        View view = getWindow().getDecorView();
        // API 23 and up use the activity's getColor, and API 21–22 go through ContextCompat. Below
        // API 21 the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (view != null) {
                getWindow().setStatusBarColor(getColor(R.color.colorTitleBar));
            }
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(ContextCompat.getColor(getBaseContext(), R.color.colorTitleBar));
        }
    }

    @Override
    public void onClick(View view) {

    }

    /*
     * Application version return
     */
    public String getVersion() {
        PackageInfo i = null;
        try {
            // Flags 0 asks only for the basic package info, which is enough to read versionName.
            i = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return i.versionName;
    }

    /***
     * 광고 배너
     * @param context
     */
    public void adSetting(final Context context, View adImage, AdView adView, String imgurl, final String linkurl) {
        // The "adSetting" preference picks the banner mode and defaults to 0 when unset. Mode 0
        // shows the image banner with a tap-through to linkurl, mode 1 shows the Google Mobile Ads
        // view and requests an ad, and mode 2 hides both. Any other value leaves both views as
        // they already were.
        int chkBanner = PrefsharedManager.getInt(context, "adSetting", 0, null);
        if(chkBanner == 0) {
            adImage.setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);
            // adImage must be an ImageView, because it is cast here for Glide.
            Glide.with(context).load(imgurl).into((ImageView) adImage);
            adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(linkurl));
                    startActivity(intent);
                }
            });
        } else if(chkBanner == 1) {
            adImage.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
            adView.loadAd(new AdRequest.Builder().build());
        } else if(chkBanner == 2) {
            adImage.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    /****
     * 전화번호
     * @param context
     * @return
     */
    protected static String getTel(Context context){
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getLine1Number can return null, for example when no number is stored on the SIM. That
        // case falls through to the eleven-zero placeholder below.
        String tel = telManager.getLine1Number();
        if(tel != null){
            // A number that starts with "+82" has those three characters replaced by a single "0",
            // which turns the international form into the domestic one. Numbers in any other
            // format pass through unchanged.
            if(tel.indexOf("+82") == 0){
                tel = tel.substring(3, tel.length());
                tel = "0" + tel;
            }
        } else {
            tel = "00000000000";
        }
        return tel;
    }

    /****
     * 이통사정보
     * @param context
     * @return
     */
    protected static String getTelecome(Context context){
        TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns the display name of the current network operator, which can be empty when the
        // device is not registered on a network.
        return mngr.getNetworkOperatorName();
    }

    public static String getDeviceId(Context context) {
        String androidId = null;
        // From API 29 the telephony device ID is not available to ordinary apps, so ANDROID_ID is
        // used instead; earlier versions read the telephony ID. Either way, the value is saved
        // under "device_id" on every call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager mngr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            androidId = mngr.getDeviceId();
        }
        PrefsharedManager.setString(context, "device_id", androidId, null);
        return androidId;
    }

    protected static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }
        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each item gets the full space below it but only half on each side, so two
            // neighbouring grid items end up a full space apart. With space 16, each side gets 8
            // and the gap between columns is 16. Odd values lose a pixel to integer division: 9
            // gives 4 per side.
            rect.bottom = space;
            parent.getChildAdapterPosition(view);
            rect.left = space/2;
            rect.right = space/2;
        }
    }

    /*
     Converts dp to pixels, 0 on failure.
      */
    public static int getDpToPixel(Context context, int dp) {
        int result = 0;
        try {
            // applyDimension multiplies by the display density and the cast truncates the result.
            // For example, 8 dp at density 2.625 gives 21.0, which becomes 21 px.
            result = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } catch (Exception e) {
            result = 0;
        }
        return result;
    }
}
