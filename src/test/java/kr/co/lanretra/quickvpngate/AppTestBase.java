package kr.co.lanretra.quickvpngate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.TransactionDetails;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kr.co.lanretra.quickvpngate.act.BaseAct;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

/** Runs the app under Robolectric with the stand-in servers (stubs/standin) on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;

    @BeforeClass
    public static void startServers() {
        StandInServer.start();
    }

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        BaseAct.connectedServer = null;
        StandInServer.setListDown(false);
        // the device can play its media, the notification sound among them
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Runs the main looper and its clock while the app's threads work, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A subscription purchase as the store would hand it in (test code only; the billing stand-in never does). */
    protected static TransactionDetails purchase() {
        return new TransactionDetails(new PurchaseInfo("{\"orderId\":\"GPA.1\",\"purchaseToken\":\"tok\",\"purchaseTime\":1700000000000}"));
    }

    protected String pref(String key) {
        return PrefsharedManager.getString(app, key, null, null);
    }

    protected void setPref(String key, String value) {
        PrefsharedManager.setString(app, key, value, null);
    }

    /** The stand-in's VPN Gate list in the DB, as SplashAct stores it: the first two lines are headers. */
    protected void loadServerList() throws Exception {
        String csv = new OkHttpClient().newCall(new Request.Builder().url("https://www.vpngate.net/api/iphone/").build())
                .execute().body().string();
        DBHelper dbHelper = new DBHelper(app);
        dbHelper.clearTable();
        String[] lines = csv.split("\r?\n");
        for (int i = 2; i < lines.length; i++) {
            dbHelper.putLine(lines[i], 0);
        }
    }
}
