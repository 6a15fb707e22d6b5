/*
 * Robolectric tests that drive MainActivity through its buttons, drawer, back key and bottom
 * sheets, with the app's OpenVPNService bound. They check stored preferences, started services and
 * activities, DB inactive flags and calls recorded by StandInServer. Tests that need servers load
 * the list first, then call start, and use waitFor to advance the main looper until some
 * asynchronous state appears. The stored selection (select_country, select_ip, connect_time,
 * ip_time) decides which server a connect or change uses.
 */
package kr.co.lanretra.quickvpngate.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import kr.co.lanretra.quickvpngate.AppTestBase;
import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import kr.co.lanretra.quickvpngate.util.ParameterManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;
import standin.StandInServer;

public class MainActivityTest extends AppTestBase {
    /**
     * The server IP field shows this text when no VPN is connected; the disconnect test compares
     * against it.
     */
    private static final String IDLE = "가운데 버튼을 터치해서 연결";
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private OpenVPNService service;

    /** The connect wait ends at once, so no waiting task outlives its test; VPN consent is already given. */
    @Before
    public void setUp() {
        setPref("automatic_switching_seconds", "0");
        ShadowVpnService.setPrepareResult(null);
    }

    /** Builds MainActivity with the app's own VPN service bound, as the system binds it. */
    private MainActivity start() {
        // The service is created first so that MainActivity's START_SERVICE bind receives this
        // service's own binder, and the test can later pass it start intents directly.
        service = Robolectric.buildService(OpenVPNService.class).create().get();
        Intent bind = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, OpenVPNService.class), service.onBind(bind));
        // setup runs the full create-start-resume sequence, so startup work such as opening the
        // country sheet when no country is stored begins here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return main = controller.get();
    }

    private void selectJapan(String ip) {
        // Both times are set to now, the same keys a tap in the country sheet writes.
        String now = "" + System.currentTimeMillis();
        setPref("select_country", "Japan");
        setPref("select_ip", ip);
        setPref("connect_time", now);
        setPref("ip_time", now);
    }

    private String ip() {
        return main.binding.mainServerIp.getText().toString();
    }

    private String title() {
        return main.binding.timeBottomTitle.getText().toString();
    }

    private boolean active(String ip) {
        // An IP counts as active only while it is among Japan's top-quality active rows, so this
        // also turns false for a server that is active but no longer tied for best.
        return new DBHelper(app).getGoodRandomServerList("Japan").stream().anyMatch(s -> s.getIp().equals(ip));
    }

    /** The next recorded VPN start; bindings are recorded as starts too. */
    private Intent startedVpn() {
        Intent started = shadowOf(app).getNextStartedService();
        // An empty queue returns null here and fails the test with a NullPointerException rather
        // than a clear assertion.
        while (OpenVPNService.START_SERVICE.equals(started.getAction())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(OpenVPNService.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private VpnProfile profileOf(Intent started) {
        // The start intent carries only the profile UUID; the server name and DNS are read from
        // the profile that ProfileManager holds.
        return ProfileManager.getInstance(app).getProfileByUUID(started.getStringExtra(OpenVPNService.EXTRA_PROFILE_UUID));
    }

    private String nextStarted() {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void countrySheetOpensWithoutCountryAndStoresTheTappedOne() throws Exception {
        loadServerList();
        start();
        // With the list loaded but no select_country stored, startup expands the country sheet by
        // itself.
        waitFor(() -> main.countrySheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        RecyclerView list = main.findViewById(R.id.country_list);
        // Child 1 is the second row of the country list; with this server list that is Korea
        // Republic of, whose best server is 198.51.100.7.
        list.getChildAt(1).findViewById(R.id.server_list_tab).performClick();
        assertEquals("Korea Republic of", pref("select_country"));
        assertEquals("198.51.100.7", pref("select_ip"));
        assertNotNull(pref("connect_time"));
        assertNotNull(pref("ip_time"));
        // Tapping a country also hides the sheet, but asynchronously, hence the wait.
        waitFor(() -> main.countrySheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN);
    }

    @Test
    public void connectShowsTheServerAndDisconnectReturnsToIdle() throws Exception {
        loadServerList();
        start();
        waitFor(() -> main.countrySheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        // With no country chosen, the off button starts no VPN: the activity and the open sheet
        // stay. The loop checks that only bind intents were recorded and drains them before the
        // next checks.
        main.binding.mainServerOffBtn.performClick();
        assertFalse(main.isFinishing());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, main.countrySheetBehavior.getState());
        for (Intent asked; (asked = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(OpenVPNService.START_SERVICE, asked.getAction());
        }

        // a stored IP that the list no longer holds connects to one of the country's best servers
        setPref("select_country", "Korea Republic of");
        setPref("select_ip", "198.51.100.99");
        main.binding.mainServerOffBtn.performClick();
        assertEquals("198.51.100.7", profileOf(startedVpn()).mServerName);

        selectJapan("203.0.113.17");
        // selectJapan stores an IP that exists in the list, so this connect must use exactly that
        // server.
        main.binding.mainServerOffBtn.performClick();

        Intent started = startedVpn();
        VpnProfile profile = profileOf(started);
        assertEquals("203.0.113.17", profile.mServerName);
        assertEquals("198.101.242.72", profile.mDNS1);
        // The recorded start is handed to the bound service by hand so it runs the profile; the
        // status view becomes selected once MainActivity learns of the connection.
        service.onStartCommand(started, 0, 1);
        waitFor(() -> main.binding.mainServerStatus.isSelected());
        assertEquals("203.0.113.17", ip());
        assertNotNull(pref("vpn_connect_time"));

        // The on button disconnects: the IP field returns to the idle text and the off button
        // shows again.
        main.binding.mainServerOnBtn.performClick();
        assertEquals(IDLE, ip());
        assertEquals(View.VISIBLE, main.binding.mainServerOffBtn.getVisibility());
        // Draining the main looper after the stop must take under a second, so the stop report
        // must not block the main thread.
        long reported = System.nanoTime();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the stop report froze the screen", System.nanoTime() - reported < 1_000_000_000L);
        // connectedServer is cleared later, not in the click itself, so the test waits for it.
        waitFor(() -> BaseAct.connectedServer == null);
    }

    @Test
    public void serverNotConnectedInTimeIsMarkedInactive() throws Exception {
        loadServerList();
        selectJapan("203.0.113.17");
        start().binding.mainServerOffBtn.performClick();
        waitFor(() -> !active("203.0.113.17"));
        assertTrue(active("203.0.113.11"));
    }

    @Test
    public void changeIpWaitsWhenUnpaidAndPicksAnyBestServerWhenPaid() throws Exception {
        loadServerList();
        selectJapan("203.0.113.42");
        // Without pay_status the IP change does not switch. It shows the waiting title and expands
        // the time sheet, keeping select_ip as it was.
        start().binding.mainIpChange.performClick();
        assertEquals("아이피 접속변경 대기", title());
        waitFor(() -> main.timeSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        // The countdown is cancelled so it cannot fire after the assertions or outlive the test.
        main.timer.cancel();
        assertEquals("203.0.113.42", pref("select_ip"));

        // a paid change picks at random among Japan's three best servers, the last one too
        setPref("pay_status", "true");
        Set<String> picked = new HashSet<>();
        // Up to 60 clicks to see all three. If each pick is uniform among three, the chance of
        // still missing one is about 3 × (2/3)^60, far below one in a billion.
        for (int i = 0; i < 60 && picked.size() < 3; i++) {
            // Resetting ip_time to 1 before each click lets the next assertion prove that the
            // click rewrote it.
            setPref("ip_time", "1");
            main.binding.mainIpChange.performClick();
            assertTrue(Long.parseLong(pref("ip_time")) > 1);
            picked.add(pref("select_ip"));
        }
        assertEquals(new HashSet<>(Arrays.asList("203.0.113.11", "203.0.113.17", "203.0.113.42")), picked);

        // with none of the country's servers active, any of its servers is taken
        DBHelper db = new DBHelper(app);
        for (String ip : new String[]{"203.0.113.11", "203.0.113.17", "203.0.113.42"}) {
            db.setInactive(ip);
        }
        setPref("ip_time", "1");
        main.binding.mainIpChange.performClick();
        // The fallback in DBHelper.getGoodRandomServer queries by country alone, so any
        // 203.0.113.x row qualifies, flagged or not.
        assertTrue(pref("select_ip").startsWith("203.0.113."));
        assertTrue(Long.parseLong(pref("ip_time")) > 1);
    }

    @Test
    public void changeCountryWaitsWhenUnpaidAndOpensTheSheetWhenPaid() {
        // No server list is loaded here; the stored Japan selection is all these button paths
        // need.
        selectJapan("203.0.113.42");
        start().binding.mainLocationBtn.performClick();
        assertEquals("국가 접속변경 대기", title());
        waitFor(() -> main.timeSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        main.timer.cancel();
        // An unpaid country change only waits, so the country sheet must not have opened.
        assertNotEquals(BottomSheetBehavior.STATE_EXPANDED, main.countrySheetBehavior.getState());

        setPref("pay_status", "true");
        main.binding.mainLocationBtn.performClick();
        waitFor(() -> main.countrySheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
    }

    @Test
    public void premiumPurchaseIsStoredReportedAndShownInTheDrawer() {
        // Without a store purchase, the premium button ends in a toast and pay_status does not
        // become "true".
        start().binding.mainPremiumBtn.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("true", pref("pay_status"));

        Map<String, String> before = StandInServer.recorded("setUserPayment");
        main.onProductPurchased(StringUtil.PREMIUM_TICKET, purchase());
        assertEquals("true", pref("pay_status"));
        assertNotNull(pref("pay_time"));
        // The wait compares map references, so it ends when the recorded setUserPayment entry is
        // replaced by the report of this purchase.
        waitFor(() -> StandInServer.recorded("setUserPayment") != before);
        assertEquals("GPA.1", StandInServer.recorded("setUserPayment").get("p_orderid"));

        // Pause and resume make the drawer read the payment state again. The date shown is the
        // purchase time 1700000000000 ms, formatted in the default time zone with a trailing " ~".
        controller.pause().resume();
        assertEquals(View.VISIBLE, main.binding.drawerPayment.getVisibility());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd ~").format(new Date(1700000000000L)),
                main.binding.drawerPaymentDate.getText().toString());
    }

    @Test
    public void drawerMenusOpenTheirScreensAndBackClosesSheetsBeforeFinishing() {
        setPref("select_country", "Japan");
        // nextStarted pops one started activity per click, so the checks follow the click order.
        // Menu 03 opens the payment sheet rather than an activity, so it comes last.
        start().binding.drawerMenu01.performClick();
        assertEquals(InfoAct.class.getName(), nextStarted());
        main.binding.drawerMenu02.performClick();
        assertEquals(EtcToolAct.class.getName(), nextStarted());
        main.binding.drawerMenu04.performClick();
        assertEquals(TermAct.class.getName(), nextStarted());
        main.binding.drawerMenu03.performClick();
        waitFor(() -> main.paymentSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);

        // The first back closes the open payment sheet without finishing, the second only shows a
        // confirm toast, and the third finishes the activity.
        main.onBackPressed();
        waitFor(() -> main.paymentSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertEquals("뒤로 버튼을 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverListChoiceConnectsToIt() throws Exception {
        loadServerList();
        // The chosen server is passed through ParameterManager as selectItem. Request code 100
        // with RESULT_OK makes MainActivity connect to it and remove the parameter.
        ParameterManager.getInstance().addParameter("selectItem", new DBHelper(app).getGoodRandomServer("Korea Republic of"));
        start();
        shadowOf(main).callOnActivityResult(100, Activity.RESULT_OK, null);
        assertEquals("198.51.100.7", ip());
        assertEquals("198.51.100.7", profileOf(startedVpn()).mServerName);
        assertNull(ParameterManager.getInstance().getParameter("selectItem"));
    }

    @Test
    public void coupangInfoIsStoredFromTheBackEnd() {
        start();
        // Startup fetches the banner details from the back end asynchronously, so the test waits
        // until the banner preference is written.
        waitFor(() -> pref("banner") != null);
        assertEquals("https://coupang.shopsite.example/event/today", pref("coupang_url"));
        assertEquals("https://coupang.shopsite.example/img/banner.png", pref("banner"));
    }
}
