/*
 * Main screen of a VPN client: the user picks a country, a server row from the local database
 * becomes `currentServer`, and the OpenVPN library connects to it. Selections and timestamps live
 * in shared preferences ("select_country", "select_ip", "connect_time", "ip_time", "pay_status").
 * Without "pay_status" set to "true", IP and country changes are gated by 180- and 600-second
 * waits. A connect runs prepareVpn, which decodes the server's Base64 config into a profile, then
 * startVpn, which gets VPN consent, then onActivityResult, which launches OpenVPN. Status
 * broadcasts return through receiveStatus, which redraws the screen via connectSetting. Billing
 * callbacks store the paid state and report the purchase on a background thread.
 */
package kr.co.lanretra.quickvpngate.act;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.VpnService;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.Constants;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.iid.FirebaseInstanceId;

import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.ConfigParser;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.ProfileManager;
import de.blinkt.openvpn.core.VPNLaunchHelper;
import de.blinkt.openvpn.core.VpnStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import kr.co.lanretra.quickvpngate.App;
import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.adapter.CountryListAdapter;
import kr.co.lanretra.quickvpngate.databinding.ActivityMainBinding;
import kr.co.lanretra.quickvpngate.inter.RecyclerViewItemClick;
import kr.co.lanretra.quickvpngate.server.CHttpUrlConnection;
import kr.co.lanretra.quickvpngate.server.Server;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import kr.co.lanretra.quickvpngate.util.ParameterManager;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import kr.co.lanretra.quickvpngate.util.PropertiesService;
import kr.co.lanretra.quickvpngate.util.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the billing handler for its own BillingProcessor, and receives the clicks of every
 * button registered in setLayout through onClick.
 */
public class MainActivity extends BaseAct implements BillingProcessor.IBillingHandler{
    /**
     * Window in milliseconds in which a second back press finishes the activity.
     */
    private final long FINISH_INTERVAL_TIME = 2000;
    /**
     * Time of the last back press that showed the exit toast; 0 until the first one.
     */
    private long backPressedTime = 0;

    /**
     * Static handles to this activity's time and IP-change views, assigned in onCreate from the
     * binding.
     */
    public static TextView vpnTime;
    public static ImageView vpnIpChange;
    /**
     * Request code for the VPN consent dialog; startVpn also passes it when it calls
     * onActivityResult directly.
     */
    private static final int START_VPN_PROFILE = 70;

    /**
     * Profile built by loadVpnProfile and handed to VPNLaunchHelper in onActivityResult, so it
     * must be loaded before a START_VPN_PROFILE result arrives.
     */
    private VpnProfile vpnProfile;
    /**
     * Bound OpenVPN service, set by mConnection and null while unbound; stopVpn only reaches the
     * management interface through it.
     */
    private static OpenVPNService mVPNService;

    /**
     * Server that the next connect, IP change or UI refresh refers to; connectSetting(0) and (2)
     * read its IP directly.
     */
    private Server currentServer = null;

    private static boolean filterAds;

    /**
     * Action of the status broadcasts that receiveStatus handles; it expects "status" and
     * "detailstatus" string extras.
     */
    public static final String BROADCAST_ACTION = "de.blinkt.openvpn.VPN_STATUS";
    private BroadcastReceiver br;

    Activity act;
    public static Context context;

    /**
     * Created in setLayout, which runs before onResume reads servers through it.
     */
    static DBHelper dbHelper;

    /**
     * Watchdog started by prepareVpn; cancelled by prepareStopVPN and by every back press.
     */
    private WaitConnectionAsync waitConnection;
    /**
     * Set true on LEVEL_CONNECTED and false on other levels; read by WaitConnectionAsync to decide
     * whether the server failed to connect.
     */
    private boolean statusConnection = false;

    ActivityMainBinding binding;

    /**
     * Distinct country names, in database order; list positions match the adapter positions used
     * by the item click handler.
     */
    ArrayList<String> contryList;

    /**
     * Animated target created in connectSetting(2) and stopped in connectSetting(0).
     */
    GlideDrawableImageViewTarget gifImage;

    /**
     * Three bottom sheets (country picker, payment, wait countdown); each is collapsed to zero
     * peek height and opened only through setState.
     */
    public BottomSheetBehavior countrySheetBehavior;
    public BottomSheetBehavior paymentSheetBehavior;
    public BottomSheetBehavior timeSheetBehavior;

    /**
     * Request code whose result carries a server chosen elsewhere through ParameterManager under
     * "selectItem".
     */
    private static final int REQUEST_SERVERLIST = 100;
    private InterstitialAd mInterstitialAd;
    private BillingProcessor billingProcessor;
    private BroadcastReceiver trafficReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates through data binding; every view access in this class goes through `binding`.
        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);

        // Resets the ad toggle on each launch, so the first info-menu or connect tap takes the
        // interstitial path.
        PrefsharedManager.setBoolean(MainActivity.this, "frontad", true, "ad");

        System.out.println("FCM : " + FirebaseInstanceId.getInstance().getToken());

        act = this;
        // Keeps the activity in a static field as well as in `act`; other code may reach it
        // through `context`.
        context = this;
        vpnTime = binding.mainServerTime;
        vpnIpChange = binding.mainIpChange;

        // The billing processor must exist before any premium button can call subscribe, and it is
        // released in onDestroy.
        billingProcessor = new BillingProcessor(act, StringUtil.KEY, this);
        billingProcessor.initialize();

        setLayout();
        // Fires the partner-info request in the background; it does not block creation.
        coupangInfo();
    }

    private void setLayout() {
        commonPageSetting();
        // The database helper must exist before onResume calls contryList and before any click
        // that picks a server.
        dbHelper = new DBHelper(this);

        binding.mainDrawerBtn.setOnClickListener(MainActivity.this);
        binding.drawerMenu01.setOnClickListener(MainActivity.this);
        binding.drawerMenu02.setOnClickListener(MainActivity.this);
        binding.drawerMenu03.setOnClickListener(MainActivity.this);
        binding.drawerMenu04.setOnClickListener(MainActivity.this);

        binding.mainPremiumBtn.setOnClickListener(MainActivity.this);
        binding.mainIpChange.setOnClickListener(MainActivity.this);
        binding.mainLocationBtn.setOnClickListener(MainActivity.this);
        binding.mainServerOnBtn.setOnClickListener(MainActivity.this);
        binding.mainServerOffBtn.setOnClickListener(MainActivity.this);
        binding.mainBottomPay.setOnClickListener(MainActivity.this);
        binding.timeBottomPay.setOnClickListener(MainActivity.this);

        // Forwards every VPN status broadcast to receiveStatus; registered here and unregistered
        // in onDestroy, so the two must stay paired.
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiveStatus(context, intent);
            }
        };
        registerReceiver(br , new IntentFilter(BROADCAST_ACTION));

        setAdmob();

        // Peek height 0 means a collapsed sheet shows nothing; each sheet appears only when it is
        // set to STATE_EXPANDED. The callbacks do nothing.
        timeSheetBehavior = BottomSheetBehavior.from(binding.timeBottomSheet);
        timeSheetBehavior.setPeekHeight(0);
        timeSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(@NonNull View bottomSheet, int newState) { }
            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
        });

        paymentSheetBehavior = BottomSheetBehavior.from(binding.paymentBottomSheet);
        paymentSheetBehavior.setPeekHeight(0);
        paymentSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(@NonNull View bottomSheet, int newState) { }
            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
        });

        countrySheetBehavior = BottomSheetBehavior.from(binding.countryBottomSheet);
        countrySheetBehavior.setPeekHeight(0);
        countrySheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override public void onStateChanged(@NonNull View bottomSheet, int newState) { }
            @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) { }
        });
    }

    /**
     * Initializes the ads SDK and loads the banner once per creation.
     */
    private void setAdmob() {
        MobileAds.initialize(MainActivity.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) { }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        binding.bannerAdmob.loadAd(adRequest);
    }

    /**
     * Runs from every onResume, so a fresh interstitial is created and loaded each time the screen
     * returns. Its close listener closes the drawer and opens InfoAct whenever the ad is
     * dismissed, whichever tap showed it.
     */
    private void setAdsFront() {
        MobileAds.initialize(this, getString(R.string.admob_front_appid));

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.admob_front_unitid));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();

                binding.drawerLayout.closeDrawers();
                Intent intent = new Intent(act, InfoAct.class);
                startActivity(intent);
            }
        });
    }

    private CountryListAdapter mAdapter;
    private ObservableArrayList<Server> serverList;

    /**
     * Rebuilds the country list from all server rows, keeping the first occurrence of each name.
     * Rows with countries Japan, Korea, Japan give [Japan, Korea].
     */
    private void contryList() {
        serverList = dbHelper.getAllServers();

        contryList = new ArrayList<>();

        for(int i =0 ;i < serverList.size(); i++) {
            // The first row always enters the list; later rows enter only if their name is not
            // already present, which gives the same result as the general branch.
            if(i == 0) {
                contryList.add(serverList.get(i).getCountryLong());
            }else {
                if( contryList.contains(serverList.get(i).getCountryLong()) == false) {
                    contryList.add(serverList.get(i).getCountryLong());
                }
            }
        }

        System.out.println("server List : " + contryList);

        //adapter 삽입
        mAdapter = new CountryListAdapter(act, contryList);
        // A new adapter replaces the old one on every call, so the item click listener must be
        // attached again afterwards, as onResume does.
        binding.countryList.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each button was registered with this activity in setLayout.
        switch (v.getId()) {
            case R.id.main_drawer_btn :
                binding.drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.drawer_menu_01 :
                // "frontad" alternates between taps. When it is true and an ad is loaded, the ad
                // is shown and navigation waits for onAdClosed. Otherwise a reload is requested
                // and InfoAct opens at once.
                if(PrefsharedManager.getBoolean(MainActivity.this, "frontad", false, "ad")) {

                    if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }else {
                        if(mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()) { } else {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                        }

                        binding.drawerLayout.closeDrawers();

                        Intent intent = new Intent(act, InfoAct.class);
                        startActivity(intent);
                    }
                }else {

                    binding.drawerLayout.closeDrawers();

                    Intent intent = new Intent(act, InfoAct.class);
                    startActivity(intent);
                }

                // Flips the stored flag after every tap, reading it with a default of true.
                // Starting from true: tap 1 takes the ad path and stores false, tap 2 skips the ad
                // and stores true.
                PrefsharedManager.setBoolean(MainActivity.this, "frontad", !PrefsharedManager.getBoolean(MainActivity.this, "frontad", true, "ad"), "ad");

                break;
            case R.id.drawer_menu_02 :
                binding.drawerLayout.closeDrawers();

                Intent intent2 = new Intent(act, EtcToolAct.class);
                startActivity(intent2);
                break;
            case R.id.drawer_menu_03 :
                binding.drawerLayout.closeDrawers();
                paymentSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                break;
            case R.id.drawer_menu_04 :
                Intent intent4 = new Intent(act, TermAct.class);
                startActivity(intent4);
                break;

            case R.id.main_premium_btn :
                // All three premium buttons start the same subscription; the outcome returns
                // through onProductPurchased or onBillingError.
                billingProcessor.subscribe(act, StringUtil.PREMIUM_TICKET);
                break;
            case R.id.main_bottom_pay :
                billingProcessor.subscribe(act, StringUtil.PREMIUM_TICKET);
                break;

            case R.id.time_bottom_pay :
                billingProcessor.subscribe(act, StringUtil.PREMIUM_TICKET);
                break;
            case R.id.main_ip_change :
                // Paid users may switch IP at any time; the new server comes from the good servers
                // of the stored country.
                if(PrefsharedManager.getString(act, "pay_status", "false", null).equalsIgnoreCase("true")) {
                    ArrayList<Server> randomServerList = dbHelper.getGoodRandomServerList(PrefsharedManager.getString(act, "select_country", null, null));

                    System.out.println("check server : " + randomServerList.size() + " / " + randomServerList);
                    Server randomServer = null;
                    Random random = new Random();

                    // Picks uniformly among several candidates; with exactly one it takes that
                    // one, and with none it falls back to getRandomServer for the same country.
                    if(randomServerList.size() > 1) {
                        randomServer = randomServerList.get(random.nextInt(randomServerList.size()));
                    }else if(randomServerList.size() == 1) {
                        randomServer = randomServerList.get(0);
                    }

                    if (randomServer != null) {
                        currentServer = randomServer;
                    }else {
                        currentServer = getRandomServer();
                    }

                    // Stores the new IP and restarts the IP-change clock that gates unpaid users
                    // for 180 seconds.
                    PrefsharedManager.setString(act, "select_ip", currentServer.getIp(), null);
                    PrefsharedManager.setString(act, "ip_time", "" + System.currentTimeMillis(), null);

                    // Disconnects now and reconnects 1000 ms later on the main thread's handler,
                    // so prepareVpn runs after stopVpn has been issued.
                    stopVpn();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            prepareVpn();
                        }
                    }, 1000);
                }else {
                    // Unpaid users can change IP only after choosing a country, which writes
                    // "connect_time"; without it the tap does nothing.
                    if(PrefsharedManager.getString(act, "connect_time", null, null) != null) {
                        // Seconds since the last IP change. With "ip_time" 200 000 ms ago this
                        // gives 200, which exceeds 180, so the switch proceeds; at 45 000 ms it
                        // gives 45 and the countdown opens instead.
                        Long timeResult = ((System.currentTimeMillis() - Long.valueOf(PrefsharedManager.getString(act, "ip_time", null, null))) / 1000);

                        if(timeResult > 180) {
                            ArrayList<Server> allServerList = dbHelper.getAllServers();
                            Server changeServer = null;

                            // Scans all rows for the stored country with an IP other than the
                            // current one. Each match overwrites the last, so the final match in
                            // database order wins.
                            for(int i = 0; i < allServerList.size(); i++) {
                                if (allServerList.get(i).getCountryLong().equalsIgnoreCase(PrefsharedManager.getString(act, "select_country", null, null)) &&
                                        !allServerList.get(i).getIp().equalsIgnoreCase(PrefsharedManager.getString(act, "select_ip", null, null))) {
                                    changeServer = allServerList.get(i);
                                }
                            }
                            if (changeServer != null) {
                                currentServer = changeServer;
                            }else {
                                currentServer = getRandomServer();
                            }

                            PrefsharedManager.setString(act, "select_ip", currentServer.getIp(), null);
                            PrefsharedManager.setString(act, "ip_time", "" + System.currentTimeMillis(), null);

                            stopVpn();
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    prepareVpn();
                                }
                            }, 1000);
                        }else {
                            // Still inside the wait: shows the remaining time until 180 seconds
                            // have passed since "ip_time".
                            countDownSheet("ip");
                        }
                    }
                }
                break;

            case R.id.main_location_btn :
                // Paid users open the country picker directly. Unpaid users wait 600 seconds from
                // "connect_time". If no country has been chosen yet, the picker opens with no
                // wait.
                if(PrefsharedManager.getString(act, "pay_status", "false", null).equalsIgnoreCase("true")) {
                    countrySheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }else {
                    if(PrefsharedManager.getString(act, "connect_time", null, null) != null) {
                        // Seconds since the country was chosen. At 300 s, which is not above 600,
                        // countDownSheet shows 05 : 00 remaining.
                        Long timeResult = ((System.currentTimeMillis() -
                                Long.valueOf(PrefsharedManager.getString(act, "connect_time", null, null))) / 1000);

                        if (timeResult > 600) {
                            countrySheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        } else {
                            countDownSheet("country");
                        }
                    }else {
                        countrySheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    }
                }
                break;

            // The "on" button is visible while connected or connecting, so tapping it disconnects
            // and redraws the idle state.
            case R.id.main_server_on_btn :
                stopVpn();
                connectSetting(1);
                break;

            // The "off" button starts a connection. It uses the same alternating ad flag as the
            // info menu, and on the ad path it connects only when no ad was ready to show.
            case R.id.main_server_off_btn :
                if(PrefsharedManager.getBoolean(MainActivity.this, "frontad", false, "ad")) {
                    if(mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        if(mInterstitialAd.isLoading() || mInterstitialAd.isLoaded()) { } else {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            mInterstitialAd.loadAd(adRequest);
                        }

                        stopVpn();

                        // Resolves the stored IP back to a server row; the last row with that IP
                        // wins. If no row matches, currentServer keeps its previous value.
                        if(PrefsharedManager.getString(act, "select_ip", null, null) != null) {
                            ArrayList<Server> allServerList = dbHelper.getAllServers();

                            for(int i = 0; i < allServerList.size(); i++) {
                                if (allServerList.get(i).getIp().equalsIgnoreCase(PrefsharedManager.getString(act, "select_ip", null, null))) {
                                    currentServer = allServerList.get(i);
                                }
                            }
                        }

                        // Falls back to a random good server of the stored country. If that is
                        // also null, nothing connects.
                        if (currentServer != null) {
                            prepareVpn();
                        }else {
                            currentServer = getRandomServer();
                            if (currentServer != null) {
                                prepareVpn();
                            }
                        }
                    }
                }else {
                    stopVpn();

                    if(PrefsharedManager.getString(act, "select_ip", null, null) != null) {
                        ArrayList<Server> allServerList = dbHelper.getAllServers();

                        for(int i = 0; i < allServerList.size(); i++) {
                            if (allServerList.get(i).getIp().equalsIgnoreCase(PrefsharedManager.getString(act, "select_ip", null, null))) {
                                currentServer = allServerList.get(i);
                            }
                        }
                    }

                    if (currentServer != null) {
                        prepareVpn();
                    }else {
                        currentServer = getRandomServer();
                        if (currentServer != null) {
                            prepareVpn();
                        }
                    }
                }

                // Flips the ad flag after the tap, exactly as the info menu does.
                PrefsharedManager.setBoolean(MainActivity.this, "frontad", !PrefsharedManager.getBoolean(MainActivity.this, "frontad", true, "ad"), "ad");
                break;
        }
    }

    Timer timer;
    /**
     * Shows the wait sheet and ticks down the remaining seconds for an IP change ("ip", 180 s from
     * "ip_time") or a country change ("country", 600 s from "connect_time").
     */
    private void countDownSheet(String type) {
        // Cancels any earlier timer, so only one task writes the countdown text.
        if(timer != null) {
            timer.cancel();
        }

        // Sets the Korean sheet title for the IP-change wait or the country-change wait.
        if(type.equalsIgnoreCase("ip")) {
            binding.timeBottomTitle.setText("아이피 접속변경 대기");
        }else if(type.equalsIgnoreCase("country")) {
            binding.timeBottomTitle.setText("국가 접속변경 대기");
        }

        // counts down the remaining wait time once per second
        timer = new Timer();
        // The task runs on the Timer's background thread, so every view change inside it is posted
        // with runOnUiThread.
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                Long timeResult = null;

                // Remaining seconds for an IP change. If "ip_time" was 45 s ago, this gives 135.
                if(type.equalsIgnoreCase("ip")) {
                    timeResult = 180 - ((System.currentTimeMillis() -
                            Long.valueOf(PrefsharedManager.getString(act, "ip_time", null, null))) / 1000);
                }else if(type.equalsIgnoreCase("country")) {
                    timeResult = 600 - ((System.currentTimeMillis() -
                            Long.valueOf(PrefsharedManager.getString(act, "connect_time", null, null))) / 1000);
                }

                // At or past zero, the sheet is hidden and the task cancels itself; the current
                // run still formats and posts the time.
                if(timeResult <= 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                        }
                    });
                    this.cancel();
                }

                long min, sec;

                // Splits into minutes and seconds. 135 gives 2 and 15; 42 gives 0 and 42.
                if(timeResult > 59) {
                    min = timeResult / 60;
                    sec = timeResult % 60;
                }else {
                    min = 0;
                    sec = timeResult;
                }

                String minText = "" + min;
                String secText = "" + sec;

                // Pads each part to two digits, so 135 seconds displays as "02 : 15".
                if(min < 10) {
                    minText = "0" + min;
                }

                if(sec < 10) {
                    secText = "0" + sec;
                }

                String resultTime = minText + " : " + secText;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding.timeBottomTime.setText(resultTime);
                    }
                });
            }
        };

        // First run is immediate, then one run every 1000 ms, while the sheet opens at once.
        timer.schedule(tt, 0, 1000);
        timeSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private boolean firstData = true;

    /**
     * Handles one status broadcast. It records connect time, updates the UI when the broadcast
     * concerns the current server, clears state when the process is gone, and redraws after an
     * auth failure.
     */
    private void receiveStatus(Context context, Intent intent) {
        System.out.println("receive status : " + intent.getStringExtra("status"));
        // Stamps the moment a connection reports LEVEL_CONNECTED under "vpn_connect_time".
        if (intent.getStringExtra("status").equalsIgnoreCase(VpnStatus.ConnectionStatus.LEVEL_CONNECTED.toString())) {
            PrefsharedManager.setString(act, "vpn_connect_time", "" + System.currentTimeMillis(), null);
        }

        // Reacts to the level only when the connected server is the current one and a VPN is
        // active.
        if (checkStatus()) {
            // valueOf requires "status" to be the exact name of a ConnectionStatus constant.
            VpnStatus.ConnectionStatus level = VpnStatus.ConnectionStatus.valueOf(intent.getStringExtra("status"));
            changeServerStatus(level);
        }

        // "NOPROCESS" means the OpenVPN process is gone. After 1 s, if no VPN is active,
        // connection state is cleared.
        if (intent.getStringExtra("detailstatus").equals("NOPROCESS")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!VpnStatus.isVPNActive()) {
                        prepareStopVPN();
                    }
                }
            }, 1000);
        }

        // An auth failure redraws the idle, disconnected screen.
        if (intent.getStringExtra("status").equalsIgnoreCase(VpnStatus.ConnectionStatus.LEVEL_AUTH_FAILED.toString())) {
            connectSetting(1);
        }
    }

    /**
     * True only when a server is recorded as connected, it has the same host name as
     * currentServer, and the library reports an active VPN.
     */
    private boolean checkStatus() {
        if ((connectedServer == null) || !connectedServer.getHostName().equals(currentServer.getHostName()) ) {
            return false;
        } else {
            return VpnStatus.isVPNActive();
        }
    }

    /**
     * Maps a connection level to UI and state changes; only LEVEL_CONNECTED and the default branch
     * touch statusConnection.
     */
    private void changeServerStatus(VpnStatus.ConnectionStatus level) {
        switch (level) {
            case LEVEL_CONNECTED:
                // Setting this before the watchdog finishes stops WaitConnectionAsync from marking
                // the server inactive.
                statusConnection = true;

                // Clears the rating prompt flag once, when in the foreground and at least 100 MiB
                // (104 857 600 bytes) has been downloaded.
                if (!inBackground && PropertiesService.getDownloaded() >= 100 * 1024 * 1024 && PropertiesService.getShowRating()) {
                    PropertiesService.setShowRating(false);
                }

                connectSetting(0);
                System.out.println("vpn connected");
                break;


            case LEVEL_NOTCONNECTED:
                System.out.println("vpn notconnected");
                break;

            // A paused tunnel is drawn as disconnected.
            case LEVEL_VPNPAUSED:
                connectSetting(1);
                System.out.println("vpn paused");
                break;

            // Any other level, including connecting steps, counts as not connected.
            default:
                statusConnection = false;
                System.out.println("vpn default");
                break;
        }
    }

    /**
     * Starts the watchdog before startVpn, so the switching timeout covers the whole
     * consent-and-connect path. A profile that fails to load shows a toast and starts nothing.
     */
    private void prepareVpn() {
        if (loadVpnProfile()) {
            waitConnection = new WaitConnectionAsync();
            waitConnection.execute();

            startVpn();
        } else {
            Toast.makeText(this, getString(R.string.server_error_loading_profile), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds an OpenVPN profile from currentServer's Base64 config text. A decode or parse failure
     * returns false and leaves no profile registered.
     */
    private boolean loadVpnProfile() {
        byte[] data;
        try {
            data = Base64.decode(currentServer.getConfigData(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The decoded bytes are read as an OpenVPN config and converted into a profile named after
        // the server's country.
        ConfigParser cp = new ConfigParser();
        InputStreamReader isr = new InputStreamReader(new ByteArrayInputStream(data));

        try {
            cp.parseConfig(isr);
            vpnProfile = cp.convertProfile();
            vpnProfile.mName = currentServer.getCountryLong();

            // Forces DNS to two fixed resolvers instead of those pushed by the server.
            vpnProfile.mOverrideDNS = true;
            vpnProfile.mDNS1 = "198.101.242.72";
            vpnProfile.mDNS2 = "23.253.163.53";

            // Registers the profile with the library's ProfileManager before it is launched.
            ProfileManager.getInstance(this).addProfile(vpnProfile);

            return true;

        } catch (IOException | ConfigParser.ConfigParseError e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Resets local connection state after the process has stopped.
     */
    private void prepareStopVPN() {
        this.statusConnection = false;

        if (waitConnection != null) {
            // cancel(false) does not interrupt the sleep, but a cancelled AsyncTask skips
            // onPostExecute, so the server is not marked inactive.
            waitConnection.cancel(false);
        }

        // With no connected server, checkStatus returns false and onResume draws the disconnected
        // screen.
        connectedServer = null;
    }

    /**
     * Marks the connected profile disconnected, then asks the running service to stop. If the
     * service is not bound, only the marking happens.
     */
    private void stopVpn() {
        ProfileManager.setConntectedVpnProfileDisconnected(this);
        if (mVPNService != null && mVPNService.getManagement() != null)
            mVPNService.getManagement().stopVPN(false);
    }

    /**
     * Records the target as connected and draws the connecting state before asking for consent.
     */
    private void startVpn() {
        this.connectedServer = currentServer;
        connectSetting(2);

        // VpnService.prepare returns an intent when the user must grant VPN consent, and null when
        // consent already exists.
        Intent intent = VpnService.prepare(this);

        if (intent != null) {
            VpnStatus.updateStateString("USER_VPN_PERMISSION", "", R.string.state_user_vpn_permission,
                    VpnStatus.ConnectionStatus.LEVEL_WAITING_FOR_USER_INPUT);
            try {
                startActivityForResult(intent, START_VPN_PROFILE);
            } catch (ActivityNotFoundException ane) {
                VpnStatus.logError(R.string.no_vpn_support_image);
            }
        } else {
            // With consent already granted, it calls onActivityResult with RESULT_OK itself, so
            // both paths reach startOpenVpn.
            onActivityResult(START_VPN_PROFILE, Activity.RESULT_OK, null);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Lets the billing processor consume purchase results; other results fall through to the
        // VPN handling below.
        if (!billingProcessor.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);

        // Only successful results act. A declined VPN consent leaves the connecting UI and the
        // watchdog running.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case START_VPN_PROFILE :
                    // Launches OpenVPN with the profile that loadVpnProfile just built.
                    VPNLaunchHelper.startOpenVpn(vpnProfile, getBaseContext());
                    break;
                case REQUEST_SERVERLIST :
                    if (resultCode == Activity.RESULT_OK) {
                        stopVpn();
                        // Takes the server passed under "selectItem" and erases the entry so a
                        // later result cannot reuse it.
                        currentServer = (Server) ParameterManager.getInstance().getParameter("selectItem");
                        ParameterManager.getInstance().eraise("selectItem");

                        prepareVpn();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Creates and loads a new interstitial on every resume.
        setAdsFront();
        // Rebuilds the country adapter; this must happen before the click listener is attached
        // further down.
        contryList();

        // With no stored country, the picker opens so the user chooses one first.
        if(PrefsharedManager.getString(act, "select_country", null, null) == null) {
            countrySheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        Intent intent = new Intent(this, OpenVPNService.class);
        intent.setAction(OpenVPNService.START_SERVICE);

        // Binds to the OpenVPN service to obtain mVPNService; the returned flag tells onPause
        // whether to unbind.
        isBindedService = bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        System.out.println("c server : " + connectedServer);

        // A still-connected server becomes current again and the connected screen is redrawn;
        // otherwise the idle screen is drawn.
        if (connectedServer != null) {
            currentServer = connectedServer;
            connectSetting(0);
        } else {
            connectSetting(1);
        }

        if(PrefsharedManager.getString(act, "pay_status", "false", null).equalsIgnoreCase("true")) {
            binding.drawerNoPayment.setVisibility(View.GONE);
            binding.drawerPayment.setVisibility(View.VISIBLE);

            String pay_time = PrefsharedManager.getString(act, "pay_time", null, null);
            // Parses the stored "pay_time" string with the Date(String) constructor and shows it
            // as yyyy-MM-dd followed by a tilde.
            String todayString = new SimpleDateFormat("yyyy-MM-dd ~").format(new Date(pay_time));
            binding.drawerPaymentDate.setText(todayString);
        }else {
            binding.drawerNoPayment.setVisibility(View.VISIBLE);
            binding.drawerPayment.setVisibility(View.GONE);
        }

        // Picking a country disconnects, stores the country, and restarts both wait clocks
        // ("connect_time" and "ip_time"). It also stores the IP of a random good server of that
        // country.
        mAdapter.onItemClick(new RecyclerViewItemClick() {
            @Override
            public void onItemClick(int position, View v) {
                stopVpn();

                PrefsharedManager.setString(act, "select_country", contryList.get(position), null);
                PrefsharedManager.setString(act, "connect_time", "" + System.currentTimeMillis(), null);
                PrefsharedManager.setString(act, "select_ip", getRandomServer(contryList.get(position)).getIp(), null);
                PrefsharedManager.setString(act, "ip_time", "" + System.currentTimeMillis(), null);

                countrySheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                // Shows the chosen country's flag and the Korean prompt to tap the centre button
                // to connect.
                binding.mainLocationImage.setBackground(getResources().getDrawable(
                        StringUtil.countrySetting(contryList.get(position))));

                binding.mainServerIp.setTextColor(getResources().getColor(R.color.colorIpOff));
                binding.mainServerIp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                binding.mainServerIp.setTypeface(null, Typeface.NORMAL);
                binding.mainServerIp.setText("가운데 버튼을 터치해서 연결");
            }
        });
    }

    private boolean inBackground;
    private boolean isBindedService = false;

    @Override
    protected void onPause() {
        // Marks the activity as backgrounded and unbinds only if onResume's bind succeeded,
        // clearing the flag so the unbind happens once.
        super.onPause();

        inBackground = true;
        if (isBindedService) {
            isBindedService = false;
            unbindService(mConnection);
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes onCreate and setLayout: removes the status receiver, stops any countdown timer
        // and releases billing.
        super.onDestroy();

        unregisterReceiver(br);

        if(timer != null) {
            timer.cancel();
        }

        if(billingProcessor != null) {
            billingProcessor.release();
        }
    }

    /**
     * Redraws the main panel. Status 0 means connected, 1 idle or disconnected, and 2 connecting.
     * Statuses 0 and 2 read currentServer's IP and ping, so currentServer must be non-null for
     * them.
     */
    public void connectSetting(int status) {
        if(status == 0) {
            binding.mainServerTime.setText("00 : 00");
            binding.mainServerIp.setText(currentServer.getIp());
            binding.mainServerIp.setTextColor(getResources().getColor(R.color.colorIpOn));
            binding.mainServerIp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            binding.mainServerIp.setTypeface(null, Typeface.BOLD);

            binding.mainServerStatus.setSelected(true);

            binding.mainServerOnBtn.setVisibility(View.VISIBLE);
            binding.mainServerOffBtn.setVisibility(View.GONE);
            binding.mainServerOffText.setVisibility(View.GONE);
            // Stops the connecting animation started by connectSetting(2).
            gifImage.onStop();

            if(currentServer != null) {
                binding.mainLocationImage.setBackground(getResources().getDrawable(
                        StringUtil.countrySetting(currentServer.getCountryLong())));
            }

            binding.mainServerTime.setVisibility(View.VISIBLE);
            // The progress bar shows a value App.getPing derives from the server's ping.
            binding.mainServerProgress.setProgress(App.getPing(currentServer.getPing()));
        }else if(status == 1) {
            binding.mainServerTime.setText("00 : 00");
            binding.mainServerStatus.setSelected(false);

            binding.mainServerOnBtn.setVisibility(View.GONE);
            binding.mainServerOffBtn.setVisibility(View.VISIBLE);
            binding.mainServerOffText.setVisibility(View.VISIBLE);

            if(currentServer != null) {
                binding.mainLocationImage.setBackground(getResources().getDrawable(
                        StringUtil.countrySetting(currentServer.getCountryLong())));
            }

            binding.mainServerTime.setVisibility(View.INVISIBLE);
            binding.mainServerIp.setTextColor(getResources().getColor(R.color.colorIpOff));
            binding.mainServerIp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            binding.mainServerIp.setTypeface(null, Typeface.NORMAL);

            // With a stored country, its flag and the tap-to-connect prompt are shown; otherwise a
            // Korean prompt to choose a country is shown.
            if(PrefsharedManager.getString(act, "select_country", null, null) != null) {
                binding.mainServerIp.setText("가운데 버튼을 터치해서 연결");
                binding.mainLocationImage.setBackground(act.getResources().getDrawable(
                        StringUtil.countrySetting(PrefsharedManager.getString(act, "select_country", null, null))));
            }else {
                binding.mainServerIp.setText("국가를 선택해주세요");
            }

            // The idle state empties the progress bar.
            binding.mainServerProgress.setProgress(0);
        }else if(status == 2) {
            binding.mainServerTime.setText("00 : 00");
            binding.mainServerIp.setText(currentServer.getIp());
            binding.mainServerStatus.setSelected(false);
            binding.mainServerOffText.setVisibility(View.GONE);

            // Plays the animated drawable on the "on" button while connecting; connectSetting(0)
            // stops it.
            gifImage = new GlideDrawableImageViewTarget(binding.mainServerOnBtn);
            Glide.with(act).load(R.drawable.on_gif).into(gifImage);
            binding.mainServerOnBtn.setVisibility(View.VISIBLE);
            binding.mainServerOffBtn.setVisibility(View.GONE);

            if(currentServer != null) {
                binding.mainLocationImage.setBackground(getResources().getDrawable(
                        StringUtil.countrySetting(currentServer.getCountryLong())));
            }

            binding.mainServerTime.setVisibility(View.INVISIBLE);

            binding.mainServerProgress.setProgress(0);
        }
    }

    /**
     * Delegates to the database helper with the stored country, which may be null if none was
     * chosen.
     */
    public Server getRandomServer() {
        return dbHelper.getGoodRandomServer(PrefsharedManager.getString(act, "select_country", null, null));
    }

    /**
     * On a new thread, posts a fixed request for partner info. On a "Y" result it stores the
     * returned "coupang_url" and "banner" values in preferences.
     */
    public void coupangInfo() {
        CHttpUrlConnection conn = new CHttpUrlConnection();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HashMap<String, String> data = new HashMap<>();
                    data.put("dbControl", "getCoupangPartnersInfo");
                    data.put("si_idx", "2");

                    String url = "https://coupang.shopsite.example/lib/control.siso";
                    final String result = conn.sendPost(url, data);

                    // Parses on the UI thread; a null response is ignored and JSON errors are only
                    // printed.
                    act.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (result != null) {
                                    JSONObject jsonObject = new JSONObject(result);
                                    String gubun = StringUtil.getStr(jsonObject, "result");

                                    if(gubun.equalsIgnoreCase("Y")) {
                                        JSONObject jsonOb = new JSONObject(StringUtil.getStr(jsonObject, "data"));

                                        PrefsharedManager.setString(act, "coupang_url", StringUtil.getStr(jsonOb, "coupang_url"), null);
                                        PrefsharedManager.setString(act, "banner", StringUtil.getStr(jsonOb, "banner"), null);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public Server getRandomServer(String country) {
        return dbHelper.getGoodRandomServer(country);
    }

    /**
     * Holds the bound service for stopVpn, and clears it when the system reports the connection
     * lost.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            OpenVPNService.LocalBinder binder = (OpenVPNService.LocalBinder) service;
            mVPNService = binder.getService();
            Log.d("SERVICE CHECK", "Connect");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mVPNService = null;
            Log.d("SERVICE CHECK", "Disconnect");
        }
    };

    /**
     * Handles only the premium product. It stores the paid state and purchase time, reports the
     * purchase, and closes every sheet.
     */
    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
        if(productId.equalsIgnoreCase(StringUtil.PREMIUM_TICKET)) {
            PrefsharedManager.setString(act, "pay_status", "true", null);
            // The purchase time is stored in its toString form; onResume parses that string back
            // into a Date.
            PrefsharedManager.setString(act, "pay_time", details.purchaseInfo.purchaseData.purchaseTime.toString(), null);
            doPayUpdate(details);

            paymentSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            countrySheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            timeSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    @Override
    public void onBillingInitialized() { }

    /**
     * A user cancellation stays silent; other errors show a toast only when a Throwable is
     * supplied.
     */
    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        if(errorCode != Constants.BILLING_RESPONSE_RESULT_USER_CANCELED) {
            if(error != null) {
                Toast.makeText(act, error.toString(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPurchaseHistoryRestored() { }

    //결제처리
    private void doPayUpdate(TransactionDetails data) {
        // On a new thread, sends the purchase details as form fields to the payment endpoint, then
        // handles the reply on the UI thread.
        CHttpUrlConnection conn = new CHttpUrlConnection();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> datas = new HashMap<>();
                datas.put("dbControl", "setUserPayment");
                datas.put("siteUrl", "vpn.shopsite.example");
                // "member_idx" is read from preferences and may be null if it was never stored.
                datas.put("_APP_MEM_IDX", PrefsharedManager.getString(act, "member_idx", null, null));
                datas.put("CONNECTCODE", "APP");
                datas.put("ITEMIDX", "1");

                datas.put("p_orderid", data.purchaseInfo.purchaseData.orderId);
                datas.put("p_store_type", "GOOGLE");
                datas.put("p_purchasetime", data.purchaseInfo.purchaseData.purchaseTime.toString());
                // The price is sent as a fixed string, not taken from the transaction details.
                datas.put("p_purchasePrice", "9900");
                datas.put("p_signature", data.purchaseInfo.purchaseData.purchaseToken);
                try {
                    // Re-serializes the raw purchase response through JSONObject; if it is not
                    // valid JSON, "p_info" is left out of the request.
                    datas.put("p_info", new JSONObject(data.purchaseInfo.responseData).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                datas.put("p_purchage_item_name", StringUtil.PREMIUM_TICKET);

                String url = "https://vpn.shopsite.example:448/lib/control.siso";
                final String result = conn.sendPost(url, datas);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String gubun = StringUtil.getStr(jsonObject, "result");

                            // Hides the country sheet whatever the server answers.
                            countrySheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

                            if(gubun.equalsIgnoreCase("Y")) {
                            }else {
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Watchdog for a connection attempt. It sleeps for the configured switching seconds, then
     * marks the current server's IP inactive in the database if no LEVEL_CONNECTED arrived in the
     * meantime.
     */
    private class WaitConnectionAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                TimeUnit.SECONDS.sleep(PropertiesService.getAutomaticSwitchingSeconds());
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Skipped when the task was cancelled, because a cancelled AsyncTask does not run
            // onPostExecute.
            if (!statusConnection && currentServer != null) {
                dbHelper.setInactive(currentServer.getIp());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Any back press cancels a pending watchdog, so a slow connection is not marked inactive.
        if (waitConnection != null) waitConnection.cancel(false);

        // Back closes the drawer first, then any open sheet, and only then counts toward exiting.
        if(binding.drawerLayout.isDrawerOpen(Gravity.START)) {
            binding.drawerLayout.closeDrawers();
        }else  if(timeSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                paymentSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ||
                countrySheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            timeSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            paymentSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            countrySheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }else {
            // Double-press exit. A press at 10 000 ms stores the time and shows the toast. A press
            // at 11 500 ms is within 2000 ms and finishes; one at 12 500 ms shows the toast again.
            if (System.currentTimeMillis() > backPressedTime + FINISH_INTERVAL_TIME) {
                backPressedTime = System.currentTimeMillis();
                Toast.makeText(act, "뒤로 버튼을 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
                return ;
            }
            if (System.currentTimeMillis() <= backPressedTime + FINISH_INTERVAL_TIME) {
                finish();
            }
        }
    }
}
