/*
 * Tests for SplashAct's start-up chain. Billing first reports unpaid. A permission screen for
 * READ_PHONE_STATE is answered through an activity result, and the server list is then downloaded
 * and parsed into DBHelper's store. After that, the overlay-permission screen leads to
 * MainActivity. startToDownload plays every step up to the download, because each step begins only
 * after the previous one returns its result. The remaining tests check the end of the chain, a
 * failed download, and the private CSV parser called directly.
 */
package kr.co.lanretra.quickvpngate.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Method;

import kr.co.lanretra.quickvpngate.AppTestBase;
import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import standin.StandInServer;

public class SplashActTest extends AppTestBase {

    /**
     * Status strings such as network_error, csv_complete and csv_error appear in this TextView.
     */
    private String progressText(SplashAct splash) {
        return ((TextView) splash.findViewById(R.id.splash_progress_info)).getText().toString();
    }

    /** Billing (unpaid), the permission screen, version check and registration, up to the list download. */
    private SplashAct startToDownload() {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // The permission screen may start during setup or only after billing reports unpaid, so
        // the request is taken from whichever moment it appears.
        ShadowActivity.IntentForResult permission = shadowOf(splash).getNextStartedActivityForResult();
        waitFor(() -> "false".equals(pref("pay_status")));
        permission = permission != null ? permission : shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PermissionAct.class.getName(), permission.intent.getComponent().getClassName());

        PermissionAct permissionAct = Robolectric.buildActivity(PermissionAct.class, permission.intent).setup().get();
        permissionAct.findViewById(R.id.permission_confirm_btn).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(permissionAct).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(permissionAct).getNextStartedActivityForResult(); // the system's permission dialog
        // The grant result 0 is PackageManager.PERMISSION_GRANTED.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        permissionAct.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{0});
        assertEquals(Activity.RESULT_OK, shadowOf(permissionAct).getResultCode());
        // Returning RESULT_OK with splash's own request code is what moves the chain on to the
        // version check and download.
        shadowOf(splash).callOnActivityResult(permission.requestCode, Activity.RESULT_OK, null);
        return splash;
    }

    @Test
    public void startUpChainFillsTheDbAndOpensMain() {
        SplashAct splash = startToDownload();
        // peek leaves the overlay request queued, so it can still be taken after the DB checks.
        waitFor(() -> shadowOf(splash).peekNextStartedActivityForResult() != null);
        assertNotNull(pref("member_idx"));
        assertNotNull(pref("check_alarm"));
        // The served list yields six servers in the DB.
        assertEquals(6, new DBHelper(app).getAllServers().size());

        ShadowActivity.IntentForResult overlay = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(PerOverlayAct.class.getName(), overlay.intent.getComponent().getClassName());
        // The overlay setting is turned on first, so a cancelled result still leads on to
        // MainActivity.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(splash).callOnActivityResult(overlay.requestCode, Activity.RESULT_CANCELED, null);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void unreachableListShowsNetworkError() {
        // With the list download failing, the progress text ends as network_error.
        StandInServer.setListDown(true);
        SplashAct splash = startToDownload();
        waitFor(() -> app.getString(R.string.network_error).equals(progressText(splash)));
    }

    @Test
    public void parseSkipsTwoHeaderLinesAndReportsAnUnreadableFile() throws Exception {
        SplashAct splash = Robolectric.buildActivity(SplashAct.class).setup().get();
        // parseCSVFile is private, so it is reached by reflection.
        Method parse = SplashAct.class.getDeclaredMethod("parseCSVFile", String.class);
        parse.setAccessible(true);

        // Only the file name is passed, so the file goes in the activity's cache dir, where parse
        // looks for it.
        try (FileWriter writer = new FileWriter(new File(splash.getCacheDir(), "short.csv"))) {
            writer.write("*vpn_servers\n#HostName,IP\nvpn1,192.0.2.1,1,10,2000000,Japan,JP,1,1,1,1,2weeks,op,,Y2xpZW50\n");
        }
        parse.invoke(splash, "short.csv");
        waitFor(() -> app.getString(R.string.csv_complete).equals(progressText(splash)));
        assertEquals("192.0.2.1", new DBHelper(app).getAllServers().get(0).getIp());

        // A name with no file behind it ends in csv_error instead of an exception.
        parse.invoke(splash, "missing.csv");
        waitFor(() -> app.getString(R.string.csv_error).equals(progressText(splash)));
    }
}
