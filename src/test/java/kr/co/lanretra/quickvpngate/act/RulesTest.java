/*
 * Robolectric tests for smaller rules. They cover DBHelper parsing and server picking, the POST
 * helper against a reachable, a missing and an unresolvable address, App and StringUtil lookups,
 * two BaseAct helpers, and InfoAct's choice between the image banner and the ad view.
 */
package kr.co.lanretra.quickvpngate.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kr.co.lanretra.quickvpngate.App;
import kr.co.lanretra.quickvpngate.AppTestBase;
import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.server.CHttpUrlConnection;
import kr.co.lanretra.quickvpngate.server.Server;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;

public class RulesTest extends AppTestBase {

    private static String row(String host, String ip, String ping, String speed, String country) {
        // Builds a 15-field line with score 1, an empty Message column and a fixed config string,
        // so only host, IP, ping, speed and country vary.
        return host + "," + ip + ",1," + ping + "," + speed + "," + country + ",XX,1,1,1,1,2weeks,op,,Y2xpZW50";
    }

    private static List<String> ips(List<Server> servers) {
        List<String> ips = new ArrayList<>();
        for (Server server : servers) ips.add(server.getIp());
        return ips;
    }

    @Test
    public void dbHelperStoresServerRowsSkipsTheRestAndPicksGoodActiveServers() {
        DBHelper db = new DBHelper(app);
        // The first three lines are the list's marker, header and closing lines, and "short,line"
        // has two fields; putLine skips all four, leaving four rows.
        for (String line : Arrays.asList("*vpn_servers", "#HostName,IP,Score,Ping,Speed,CountryLong,CountryShort,NumVpnSessions,Uptime,"
                + "TotalUsers,TotalTraffic,LogType,Operator,Message,OpenVPN_ConfigData_Base64", "*", "short,line",
                row("fast", "192.0.2.1", "10", "20000000", "Japan"), row("mid", "192.0.2.2", "100", "5000000", "Japan"),
                row("slow", "192.0.2.3", "300", "500000", "Japan"), row("odd", "192.0.2.4", "-", "x", "Peru"))) {
            db.putLine(line, 0);
        }
        List<Server> all = db.getAllServers();
        assertEquals(Arrays.asList("192.0.2.1", "192.0.2.2", "192.0.2.3", "192.0.2.4"), ips(all));
        // Traced: fast has ping 10 (+2) and speed 20000000 (+2) for 4; mid has 100 and 5000000 for
        // 1 + 1 = 2; slow has 300 and 500000 for 0; odd's ping "-" fails to parse before speed is
        // read, so 0.
        assertEquals(Arrays.asList(4, 2, 0, 0), Arrays.asList(all.get(0).getQuality(), all.get(1).getQuality(),
                all.get(2).getQuality(), all.get(3).getQuality()));
        assertEquals("fast", all.get(0).getHostName());
        assertEquals("10", all.get(0).getPing());
        assertEquals("Y2xpZW50", all.get(0).getConfigData());

        // Only fast holds Japan's best active quality, 4, so the list holds it alone and the
        // random pick has no choice.
        assertEquals(Arrays.asList("192.0.2.1"), ips(db.getGoodRandomServerList("Japan")));
        assertEquals("192.0.2.1", db.getGoodRandomServer("Japan").getIp());
        db.setInactive("192.0.2.1");
        // With fast inactive, the best quality among active Japan rows drops to mid's 2.
        assertEquals("192.0.2.2", db.getGoodRandomServer("Japan").getIp());
        db.setInactive("192.0.2.2");
        db.setInactive("192.0.2.3");
        assertTrue(db.getGoodRandomServerList("Japan").isEmpty());
        // Once no Japan row is active, the pick falls back to all Japan rows; Chile has no rows at
        // all, so the result is null.
        assertEquals("Japan", db.getGoodRandomServer("Japan").getCountryLong());
        assertNull(db.getGoodRandomServer("Chile"));

        db.clearTable();
        assertTrue(db.getAllServers().isEmpty());
    }

    @Test
    public void postReachesTheBackEndAndAFailedCallGivesAnEmptyBody() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("dbControl", "setCoupangPartnersPush");
        params.put("m_model", "한글 & =");
        // The null value must be sent as an empty one rather than throwing, and the text with &
        // and = must survive URL encoding.
        params.put("idx", null);
        CHttpUrlConnection conn = new CHttpUrlConnection();
        String result = conn.sendPost("https://push.sample-host.example/lib/control.siso", params);
        assertEquals("Y", new JSONObject(result).getString("result"));

        // A non-200 reply and a host that cannot be resolved both come back as an empty string,
        // not as an exception.
        assertEquals("", conn.sendPost("https://push.sample-host.example/lib/missing", params));
        assertEquals("", conn.sendPost("https://unknown.invalid/lib/control.siso", params));
    }

    @Test
    public void pingBandsFlagsSignalsAndJsonText() throws Exception {
        // The pairs pin the band edges: negatives and 4 score 100 but 5 scores 90, 14 scores 80
        // but 15 scores 70, 29 scores 60 but 30 scores 50, and 70 reaches 10.
        assertEquals(Arrays.asList(100, 100, 90, 80, 70, 60, 50, 40, 30, 20, 10), Arrays.asList(App.getPing("-3"), App.getPing("4"),
                App.getPing("5"), App.getPing("14"), App.getPing("15"), App.getPing("29"), App.getPing("30"), App.getPing("40"),
                App.getPing("59"), App.getPing("69"), App.getPing("70")));
        assertEquals(R.drawable.vpn_img_01jpn_190802, StringUtil.countrySetting("Japan"));
        assertEquals(R.drawable.vpn_img_ntndef120_190802, StringUtil.countrySetting("Netherlands"));
        assertEquals(R.drawable.vpn_sgnl04_190802, StringUtil.signSetting(4));
        assertEquals(R.drawable.vpn_sgnl00_190802, StringUtil.signSetting(9));
        JSONObject json = new JSONObject("{\"result\":\"Y\"}");
        assertEquals("Y", StringUtil.getStr(json, "result"));
        // getStr returns null for a missing key where JSONObject.getString would throw. isNull
        // treats the text "null" the same as null and empty.
        assertNull(StringUtil.getStr(json, "missing"));
        assertTrue(StringUtil.isNull("null") && StringUtil.isNull("") && StringUtil.isNull(null));
        assertFalse(StringUtil.isNull("x"));
    }

    @Test
    public void telNumberAndDpToPixel() {
        assertEquals(30, BaseAct.getDpToPixel(app, 10));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("+821012345678");
        // The +82 prefix is replaced by a leading 0, e.g. +821012345678 becomes 01012345678.
        assertEquals("01012345678", BaseAct.getTel(app));
    }

    @Test
    public void adSettingShowsTheBannerImageOrNothing() {
        InfoAct act = Robolectric.buildActivity(InfoAct.class).setup().get();
        ImageView image = new ImageView(act);
        AdView adView = new AdView(act);
        // adSetting 0 selects the image banner: the image shows, the ad view is gone, and a tap
        // starts an activity whose data is the target link.
        PrefsharedManager.setInt(app, "adSetting", 0, null);
        act.adSetting(act, image, adView, "https://coupang.shopsite.example/img/banner.png", "https://coupang.shopsite.example/event");
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.GONE, adView.getVisibility());
        image.performClick();
        Intent opened = shadowOf(act).getNextStartedActivity();
        assertEquals("https://coupang.shopsite.example/event", opened.getDataString());

        // With adSetting 2 and no image or link, both views end up hidden.
        PrefsharedManager.setInt(app, "adSetting", 2, null);
        act.adSetting(act, image, adView, null, null);
        assertEquals(View.GONE, image.getVisibility());
        assertEquals(View.GONE, adView.getVisibility());
    }
}
