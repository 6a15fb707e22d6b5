/*
 * Robolectric tests that drive the app's secondary screens. Each test builds an activity through
 * start, clicks its views, and then checks one of three things: the next intent the application
 * started, the stored preferences, or the values held in ParameterManager. Preferences,
 * StandInServer's recorded requests and the ParameterManager instance are shared process-wide, so
 * each test sets the values it depends on. Results that arrive asynchronously are awaited with the
 * inherited waitFor. A banner click made before its target URL exists must start nothing.
 */
package kr.co.lanretra.quickvpngate.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import kr.co.lanretra.quickvpngate.AppTestBase;
import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.server.Server;
import kr.co.lanretra.quickvpngate.util.CoupangReceiver;
import kr.co.lanretra.quickvpngate.util.ParameterManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;
import standin.StandInServer;

public class ScreensTest extends AppTestBase {
    /**
     * Example banner image and target URLs. Tests store them in the banner and coupang_url
     * preferences and compare them with the extras and data of started intents.
     */
    private static final String BANNER = "https://coupang.shopsite.example/img/banner.png";
    private static final String COUPANG = "https://coupang.shopsite.example/event/today";

    /**
     * setup() runs create, start and resume, so the returned activity already has its views. A
     * null intent lets Robolectric build a default one.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Removes and returns the oldest activity intent the application started, or null when there
     * is none. Tests use the null case to prove that a click started nothing.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Returns a child among the views the RecyclerView has laid out, not an adapter position. The
     * two match only while every row is on screen.
     */
    private static View row(Activity a, int list, int index) {
        return ((RecyclerView) a.findViewById(list)).getChildAt(index);
    }

    /**
     * Consumes the next started intent. If nothing was started, this fails with a
     * NullPointerException rather than an assertion message.
     */
    private void assertOpens(String url) {
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    @Test
    public void infoBannerOpensCoupangAndPaymentStaysUnpaidUntilAPurchase() {
        // The banner preference alone is not enough: until coupang_url is set, a banner click
        // starts no activity.
        setPref("banner", BANNER);
        InfoAct info = start(InfoAct.class, null);
        info.findViewById(R.id.info_banner_image).performClick();
        assertNull(next());
        setPref("coupang_url", COUPANG);
        info.findViewById(R.id.info_banner_image).performClick();
        assertOpens(COUPANG);

        // Without a working store, the payment click may only show a toast. pay_status must stay
        // short of "true".
        info.findViewById(R.id.info_payment_btn).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNotEquals("true", pref("pay_status"));

        // Keeps the recorded map's reference. The later != check is an identity test, so it passes
        // only once a new setUserPayment request is recorded.
        Map<String, String> before = StandInServer.recorded("setUserPayment");
        // pay_status is checked right away, but the server report is awaited, so the preference is
        // written before the upload finishes.
        info.onProductPurchased(StringUtil.PREMIUM_TICKET, purchase());
        assertEquals("true", pref("pay_status"));
        waitFor(() -> StandInServer.recorded("setUserPayment") != before);
        assertEquals("GPA.1", StandInServer.recorded("setUserPayment").get("p_orderid"));
    }

    @Test
    public void toolListShowsTheBackEndsAppsAndOpensTheirUrl() {
        EtcToolAct tool = start(EtcToolAct.class, null);
        RecyclerView list = tool.findViewById(R.id.tool_list);
        // The rows come from the back end asynchronously. Three rows mean the list has loaded
        // before the banner and row checks run.
        waitFor(() -> list.getChildCount() == 3);
        tool.findViewById(R.id.tool_banner_image).performClick();
        assertNull(next());
        ViewGroup second = (ViewGroup) row(tool, R.id.tool_list, 1);
        // Inside a row, child 1 holds the app name and child 2 its description.
        assertEquals("속도 측정", text(second.getChildAt(1)));
        assertEquals("인터넷 다운로드와 업로드 속도를 간편하게 측정합니다.", text(second.getChildAt(2)));
        second.findViewById(R.id.tool_app_tab).performClick();
        assertOpens("https://play.google.com/store/apps/details?id=example.speed.meter");
    }

    @Test
    public void termsAndPrivacyMenusSwitchTheText() throws Exception {
        // The paths are resolved against the test process's working directory. The screen must
        // show these files' text exactly.
        String terms = new String(Files.readAllBytes(Paths.get("stubs/standin/terms.txt")), "UTF-8");
        String privacy = new String(Files.readAllBytes(Paths.get("stubs/standin/privacy.txt")), "UTF-8");
        TermAct term = start(TermAct.class, null);
        TextView contents = term.findViewById(R.id.term_contents);
        // The terms text loads on its own at start. Menu 02 then switches to privacy and menu 01
        // switches back, both synchronously.
        waitFor(() -> terms.equals(contents.getText().toString()));
        term.findViewById(R.id.term_menu02_btn).performClick();
        assertEquals(privacy, contents.getText().toString());
        term.findViewById(R.id.term_menu01_btn).performClick();
        assertEquals(terms, contents.getText().toString());
    }

    @Test
    public void countryRowStoresTheCountryAndOneOfItsBestServers() throws Exception {
        loadServerList();
        setPref("select_country", "Netherlands");
        // Lower bound for the timestamps the country click stores.
        long before = System.currentTimeMillis();
        CountryListAct country = start(CountryListAct.class, null);
        assertEquals(3, ((RecyclerView) country.findViewById(R.id.contry_list)).getChildCount());
        // With Netherlands stored as the selected country, the row at index 2 must come up marked
        // as selected.
        assertTrue(row(country, R.id.contry_list, 2).isSelected());
        country.findViewById(R.id.serverlist_banner_image).performClick();
        assertNull(next());
        View korea = row(country, R.id.contry_list, 1);
        assertEquals("Korea Republic of", text(korea.findViewById(R.id.server_list_name)));

        // A click stores the country and one of its servers' IPs, stamps connect_time and ip_time,
        // and closes the screen.
        korea.performClick();
        assertEquals("Korea Republic of", pref("select_country"));
        assertEquals("198.51.100.7", pref("select_ip"));
        assertTrue(Long.parseLong(pref("connect_time")) >= before);
        assertTrue(Long.parseLong(pref("ip_time")) >= before);
        assertTrue(country.isFinishing());
    }

    @Test
    public void serverListReturnsTheLastSelectedServer() throws Exception {
        loadServerList();
        // ParameterManager outlives single tests, so an old selection is cleared before the checks
        // that expect null.
        ParameterManager.getInstance().eraise("selectItem");
        ServerListAct list = start(ServerListAct.class, null);
        assertEquals(6, ((RecyclerView) list.findViewById(R.id.serverlist_list)).getChildCount());
        list.findViewById(R.id.serverlist_banner_image).performClick();
        assertNull(next());
        View connect = list.findViewById(R.id.serverlist_select_connect_btn);
        // Connecting with no row chosen neither closes the screen nor stores a server.
        connect.performClick();
        assertFalse(list.isFinishing());
        assertNull(ParameterManager.getInstance().getParameter("selectItem"));

        // Selection is single: choosing row 4 after row 0 clears row 0.
        row(list, R.id.serverlist_list, 0).performClick();
        row(list, R.id.serverlist_list, 4).performClick();
        waitFor(() -> row(list, R.id.serverlist_list, 4).isSelected());
        assertFalse(row(list, R.id.serverlist_list, 0).isSelected());
        connect.performClick();
        // The chosen Server is handed back through ParameterManager's selectItem, with RESULT_OK,
        // and the screen closes.
        assertEquals("198.51.100.46", ((Server) ParameterManager.getInstance().getParameter("selectItem")).getIp());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        assertTrue(list.isFinishing());
    }

    /**
     * Backdates the chosen preference by agoMs, written as a millisecond string, then opens
     * CountDownDlg for that type. The controller is returned so the caller can destroy the dialog.
     */
    private ActivityController<CountDownDlg> countDown(String type, String pref, long agoMs) {
        setPref(pref, "" + (System.currentTimeMillis() - agoMs));
        return Robolectric.buildActivity(CountDownDlg.class, new Intent(app, CountDownDlg.class).putExtra("type", type)).setup();
    }

    /** Remaining wait: 3 minutes after an IP change, 10 after a country change; an elapsed wait closes the dialog. */
    @Test
    public void countDownShowsTheRemainingWaitAndItsButtonsWork() {
        // IP wait started now: 180 s remain, which shows as "2분 5x초" within the first ten seconds.
        ActivityController<CountDownDlg> ip = countDown("ip", "ip_time", 0);
        TextView count = ip.get().findViewById(R.id.countdown_count);
        waitFor(() -> text(count).matches("2분 5\\d초"));
        ip.get().findViewById(R.id.countdown_purchase).performClick();
        // Purchase opens MainActivity and leaves main_intent set to "true" for it.
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("true", ParameterManager.getInstance().getParameter("main_intent"));
        ip.get().findViewById(R.id.countdown_close).performClick();
        assertTrue(ip.get().isFinishing());
        // Each dialog is destroyed before the next is built.
        ip.destroy();

        // 600000 − 570000 = 30000 ms left, so the text reads "00분 3x초", or "2x" once it ticks.
        // Minutes are zero-padded here, unlike the IP case.
        ActivityController<CountDownDlg> country = countDown("country", "connect_time", 570_000);
        TextView seconds = country.get().findViewById(R.id.countdown_count);
        waitFor(() -> text(seconds).matches("00분 [23]\\d초"));
        country.destroy();

        // 181000 ms is past the 180000 ms IP wait, so the dialog closes itself.
        ActivityController<CountDownDlg> over = countDown("ip", "ip_time", 181_000);
        waitFor(() -> over.get().isFinishing());
        over.destroy();
    }

    @Test
    public void servicePromptOpensPremiumWithSixPagesOrCloses() {
        ServiceAct service = start(ServiceAct.class, null);
        service.findViewById(R.id.service_purchase_btn).performClick();
        assertTrue(service.isFinishing());
        // The intent ServiceAct started is reused to build PremiumAct.
        Intent premium = next();
        assertEquals(PremiumAct.class.getName(), premium.getComponent().getClassName());
        PremiumAct premiumAct = start(PremiumAct.class, premium);
        ViewPager pager = premiumAct.findViewById(R.id.premium_viewpager);
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0).findViewById(R.id.info_indicator_01).isSelected());
        pager.setCurrentItem(5, false);
        pager.setCurrentItem(0, false);
        // ViewPager keeps the current page plus one neighbour per side by default. Back on page 0,
        // only pages 0 and 1 remain as children.
        assertEquals(2, pager.getChildCount());
        premiumAct.findViewById(R.id.premium_purchase_btn).performClick();
        // Without a working store, the premium purchase click may only show a toast.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        ServiceAct closing = start(ServiceAct.class, null);
        closing.findViewById(R.id.service_close_btn).performClick();
        assertTrue(closing.isFinishing());
        // Closing finishes ServiceAct without starting PremiumAct.
        assertNull(next());
    }

    @Test
    public void coupangAlarmShowsTheBannerAdWhichOpensItsTarget() {
        setPref("banner", BANNER);
        setPref("coupang_url", COUPANG);
        // The receiver starts AdviewAct from the application context. Such a start needs
        // FLAG_ACTIVITY_NEW_TASK, which is why the flag is checked.
        new CoupangReceiver().onReceive(app, new Intent());
        Intent ad = next();
        assertEquals(AdviewAct.class.getName(), ad.getComponent().getClassName());
        assertTrue((ad.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals(BANNER, ad.getStringExtra("imgurl"));
        assertEquals(COUPANG, ad.getStringExtra("targeturl"));

        AdviewAct adview = start(AdviewAct.class, ad);
        adview.findViewById(R.id.iv_adimg).performClick();
        assertOpens(COUPANG);
        adview.findViewById(R.id.ll_adview_close).performClick();
        assertTrue(adview.isFinishing());

        // A targeturl that is not a URL, with no imgurl, makes the image click start nothing.
        start(AdviewAct.class, new Intent(app, AdviewAct.class).putExtra("targeturl", "not a url"))
                .findViewById(R.id.iv_adimg).performClick();
        assertNull(next());
    }
}
