/*
 * Runs the startup chain: billing check, phone-state permission, update check, member
 * registration, alarm scheduling, then downloading the VPN server CSV into SQLite before moving on
 * to MainActivity. Control passes through callbacks: onBillingInitialized starts
 * onPermissionGranted, and each server call runs on a new thread and posts its JSON result back to
 * the UI thread, where the next step is chosen. Download and parse report their state through
 * updateHandler messages whose arg1 is one of the type constants. After LOADING_SUCCESS the handler
 * waits, then checks the overlay permission, which decides between PerOverlayAct and MainActivity.
 */
package kr.co.lanretra.quickvpngate.act;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kr.co.lanretra.quickvpngate.R;
import kr.co.lanretra.quickvpngate.databinding.ActivitySplashBinding;
import kr.co.lanretra.quickvpngate.server.CHttpUrlConnection;
import kr.co.lanretra.quickvpngate.util.CoupangReceiver;
import kr.co.lanretra.quickvpngate.util.DBHelper;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;
import kr.co.lanretra.quickvpngate.util.StringUtil;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashAct extends BaseAct implements BillingProcessor.IBillingHandler{

    /**
     * Request code for PermissionAct. The overlay screen uses the separate literal 9494, and
     * onActivityResult tells the two apart by these values.
     */
    final static int REQUEST_PERMISSION = 50;

    Activity act;
    static DBHelper dbHelper;

    ActivitySplashBinding binding;
    private Handler updateHandler;

    /**
     * Message types carried in msg.arg1. arg2 holds a string resource id for LOAD_ERROR, and a
     * count or percentage for the progress types, which the handler does not display.
     */
    private final int LOAD_ERROR = 0;
    private final int DOWNLOAD_PROGRESS = 1;
    private final int PARSE_PROGRESS = 2;
    private final int LOADING_SUCCESS = 3;
    private final int SWITCH_TO_RESULT = 4;

    private final String BASE_URL = "https://www.vpngate.net/api/iphone/";
    private final String BASE_FILE_NAME = "vpngate.csv";

    /**
     * Running download figure. It only grows, and it stops growing once it passes 90.
     */
    private int percentDownload = 0;
    Bundle extraParams;
    private BillingProcessor billingProcessor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        extraParams = new Bundle();
        extraParams.putString("accountId", StringUtil.KEY);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        act = this;

        // Initialization is asynchronous; nothing else in the startup chain runs until the library
        // calls onBillingInitialized.
        billingProcessor = new BillingProcessor(act, StringUtil.KEY, this);
        billingProcessor.initialize();

        // The target wraps splashBack so Glide can also play an animated drawable there.
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(binding.splashBack);
        Glide.with(this).load(R.drawable.splash).into(imageViewTarget);

        //Layout Seeting
        setLayout();
    }

    private void setLayout() {
        // Replaced on each setLayout call. parseCSVFile writes through it, so it must exist before
        // the download completes.
        dbHelper = new DBHelper(this);

        // Created on the thread running onCreate. Messages sent from the download callbacks and
        // the parse loop are therefore handled on the UI thread, where the views may be touched.
        updateHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                int type = msg.arg1;
                switch (type) {
                    case LOAD_ERROR :
                        // setText receives arg2 as a string resource id, so LOAD_ERROR senders
                        // must put an R.string value there.
                        binding.splashProgressInfo.setText(msg.arg2);
                        break;

                    case DOWNLOAD_PROGRESS :
                        binding.splashProgressInfo.setText(R.string.csv_downloading);
                        break;

                    case PARSE_PROGRESS :
                        binding.splashProgressInfo.setText(R.string.csv_parsing);
                        break;

                    case LOADING_SUCCESS :
                        binding.splashProgressInfo.setText(R.string.csv_complete);
                        // The success text stays visible for 500 ms before SWITCH_TO_RESULT moves
                        // on. Together with the 200 ms delay in parseCSVFile, the overlay check
                        // comes about 700 ms after the last line is parsed.
                        Message goMainMessage = new Message();
                        goMainMessage.arg1 = SWITCH_TO_RESULT;
                        updateHandler.sendMessageDelayed(goMainMessage, 500);
                        break;

                    case SWITCH_TO_RESULT :
                        checkPermissionOverlays();
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCSVFile() {
        // A dedicated client with one-minute connect, read and write timeouts is passed to the
        // download request in place of the library's default client.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(1 * 60, TimeUnit.SECONDS)
                .readTimeout(1 * 60, TimeUnit.SECONDS)
                .writeTimeout(1 * 60, TimeUnit.SECONDS)
                .build();


        // Saves the response as vpngate.csv in the cache directory. parseCSVFile rebuilds the same
        // path from getCacheDir and BASE_FILE_NAME, so the two must stay in step.
        AndroidNetworking.download(BASE_URL, getCacheDir().getPath(), BASE_FILE_NAME)
                .setTag("downloadCSV")
                .setPriority(Priority.MEDIUM)
                .setOkHttpClient(okHttpClient)
                .build()
                .setDownloadProgressListener(new DownloadProgressListener() {
                    @Override
                    public void onProgress(long bytesDownloaded, long totalBytes) {
                        // With an unknown length, 1,200,000 bytes is assumed. For example, 300,000
                        // bytes received adds 300000*100/1200000 = 25 to the running figure.
                        if (totalBytes <= 0 ) { totalBytes = 1200000; }
                        if (percentDownload <= 90) { percentDownload = percentDownload + (int) (bytesDownloaded * 100 / totalBytes); }

                        Message progressMessage = new Message();
                        progressMessage.arg1 = DOWNLOAD_PROGRESS;
                        progressMessage.arg2 = percentDownload;
                        updateHandler.sendMessage(progressMessage);
                    }
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Parsing starts straight from the completion callback; all UI updates
                        // from it go through updateHandler.
                        parseCSVFile(BASE_FILE_NAME);
                    }

                    @Override
                    public void onError(ANError anError) {
                        Message errorMessage = new Message();
                        errorMessage.arg1 = LOAD_ERROR;
                        // A network failure ends the chain here: the error text is shown, and no
                        // retry or navigation follows.
                        errorMessage.arg2 = R.string.network_error;
                        updateHandler.sendMessage(errorMessage);
                    }
                });
    }

    private void parseCSVFile(String fileName) {
        // If the file cannot be opened, stream stays null, the csv_error text is posted and the
        // rest of the method is skipped.
        BufferedReader stream = null;
        try {
            stream = new BufferedReader(new FileReader(getCacheDir().getPath().concat("/").concat(fileName)));
        } catch (IOException e) {
            e.printStackTrace();
            Message errorMessage = new Message();
            errorMessage.arg1 = LOAD_ERROR;
            errorMessage.arg2 = R.string.csv_error;
            updateHandler.sendMessage(errorMessage);
        }

        if (stream != null) {
            String line = "";
            int index = 0;
            try {
                // The table is emptied before reading, so a failure midway leaves only the rows
                // stored so far, and the success message is never sent.
                dbHelper.clearTable();
                // The first two lines of the CSV are headers
                while ((line = stream.readLine()) != null) {
                    // index counts lines read, so a line at position n (counting from 0) is stored
                    // only when n >= 2. A file with only two lines yields an empty table but still
                    // reports success.
                    if (index >= 2) {
                        dbHelper.putLine(line, 0);
                    }
                    index++;
                    Message parseMessage = new Message();
                    parseMessage.arg1 = PARSE_PROGRESS;
                    // One message per line read carries the running line count; the handler shows
                    // only a fixed parsing string for it.
                    parseMessage.arg2 = index;
                    updateHandler.sendMessage(parseMessage);
                }

                Message successMessage = new Message();
                successMessage.arg1 = LOADING_SUCCESS;
                updateHandler.sendMessageDelayed(successMessage, 200);
            } catch (Exception e) {
                e.printStackTrace();
                Message errorMessage = new Message();
                errorMessage.arg1 = LOAD_ERROR;
                errorMessage.arg2 = R.string.csv_parsing_error;
                updateHandler.sendMessage(errorMessage);
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onProductPurchased(@NonNull String productId, @Nullable TransactionDetails details) {
    }

    @Override
    public void onPurchaseHistoryRestored() {
    }

    @Override
    public void onBillingError(int errorCode, @Nullable Throwable error) {
        // Errors are only logged; the startup chain is started from onBillingInitialized alone.
        System.out.println("purchase error" + errorCode);

    }

    @Override
    public void onBillingInitialized() {
        System.out.println("history init!!");
        // Refreshes the library's cached purchases first, so the subscription lookup below
        // reflects the account's current state.
        billingProcessor.loadOwnedPurchasesFromGoogle();
        TransactionDetails transactionDetails = billingProcessor.getSubscriptionTransactionDetails(StringUtil.PREMIUM_TICKET);

        // A non-null record means the PREMIUM_TICKET subscription is present, so pay_status
        // becomes "true" and its purchase time is stored. Otherwise only pay_status is reset to
        // "false", leaving any earlier pay_time in place.
        if (transactionDetails != null) {
            Log.d("PAY HISTORY", transactionDetails.purchaseInfo.purchaseData.purchaseTime.toString());
            PrefsharedManager.setString(act, "pay_status", "true", null);
            PrefsharedManager.setString(act, "pay_time", transactionDetails.purchaseInfo.purchaseData.purchaseTime.toString(), null);
        } else {
            Log.d("PAY HISTORY", "No Pay");
            PrefsharedManager.setString(act, "pay_status", "false", null);
        }

        // Without READ_PHONE_STATE on API 23+, the user goes through PermissionAct first, and its
        // result re-enters the chain in onActivityResult.
        if (isReqPermission()) {
            startActivityForResult(new Intent(act, PermissionAct.class), REQUEST_PERMISSION);
        } else {
            onPermissionGranted();
        }
    }

    private void doMemberCheck() {
        CHttpUrlConnection pc = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("dbControl", "setMemberUserAppRegi");
                paramsMap.put("siteUrl", "api.sample-host.example");
                // Registers this install with the Firebase token, the locale's country code, the
                // values of getTel and getDeviceId, and Build.MODEL joined to getTelecome's value
                // by "@@@@@".
                paramsMap.put("m_regi", FirebaseInstanceId.getInstance().getToken());
                paramsMap.put("m_national", getResources().getConfiguration().locale.getCountry());
                paramsMap.put("m_hp", getTel(act));
                paramsMap.put("m_uniq", getDeviceId(act));
                paramsMap.put("agent2", Build.MODEL + "@@@@@" + getTelecome(SplashAct.this));
                paramsMap.put("CONNECTCODE", "APP");

                String url = "https://api.sample-host.example:448/lib/control.siso";
                final String result = pc.sendPost(url, paramsMap);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            // Only a "Y" result continues to preSetting and the CSV download. Any
                            // other answer, or unparsable JSON, stops the chain with the splash
                            // still showing.
                            if (StringUtil.getStr(resultObject, "result").equalsIgnoreCase("Y")) {
                                PrefsharedManager.setString(act, "member_idx", StringUtil.getStr(resultObject, "MEMCODE"), null);

                                //Pre Setting
                                preSetting();

                                getCSVFile();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private boolean isReqPermission() {
        // True only on API 23 or later when READ_PHONE_STATE is not yet granted. Older platforms
        // grant it at install time, so they never need the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int result = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (result == PackageManager.PERMISSION_GRANTED) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PERMISSION) {
            // RESULT_OK proceeds directly; any other result re-checks the actual grant before
            // deciding.
            if (resultCode == RESULT_OK) {
                onPermissionGranted();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int result = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        //다음 단계로 진행합니다.
                        onPermissionGranted();
                    } else {
                        Toast.makeText(act, "권한 동의 후 이용 가능합니다.", Toast.LENGTH_SHORT).show();
                        // Without the permission, the app closes every activity in the task and
                        // ends its process.
                        finishAffinity();
                        System.runFinalization();
                        System.exit(0);
                    }
                }
            }
        } else if (requestCode == 9494) {
            if (Settings.canDrawOverlays(this)) {
                // finish is called first, yet startActivity still launches, because at this point
                // the activity is only marked finishing, not destroyed.
                finish();
                startActivity(new Intent(act, MainActivity.class));
            } else {
                Toast.makeText(act, "권한 동의 후 이용 가능합니다.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }

    private void doTerms() {
        doMemberCheck();
    }

    private void doVersionCheck() {
        CHttpUrlConnection pc = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("dbControl", "setPlaystorUpdateCheck");
                paramsMap.put("siteUrl", "api.sample-host.example");
                paramsMap.put("CONNECTCODE", "APP");
                // thisVer carries getVersion for the server to compare; a "Y" answer means an
                // update is required.
                paramsMap.put("ITEMIDX", "1");
                paramsMap.put("thisVer", getVersion());

                String url = "https://api.sample-host.example:448/lib/control.siso";
                final String result = pc.sendPost(url, paramsMap);

                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            if (StringUtil.getStr(resultObject, "result").equalsIgnoreCase("Y")) {
                                Toast.makeText(SplashAct.this, "중요한 업데이트가 필요합니다.", Toast.LENGTH_LONG).show();
                                // The splash is closed and the store page opened, so no further
                                // startup step runs on this path.
                                finish();
                                Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                                marketLaunch.setData(Uri.parse("https://play.google.com/store/apps/details?id=kr.co.lanretra.quickvpngate"));
                                startActivity(marketLaunch);
                            } else {
                                doTerms();
                            }
                        } catch (JSONException e) {
                            // An unparsable reply does not block startup; it proceeds as if no
                            // update were needed.
                            doTerms();
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Runs once the phone-state permission is settled; it starts the version check, the next step
     * of the chain.
     */
    public void onPermissionGranted() {
        doVersionCheck();
    }

    private void preSetting() {
        // Computes the next hour as a string. At 14:xx addTime is "15", at 23:xx it wraps to "00",
        // and at 08:xx it is "9", since Integer.valueOf drops the leading zero.
        SimpleDateFormat timeformat = new SimpleDateFormat("HH", Locale.getDefault());
        Date date = new Date();

        date.setTime(System.currentTimeMillis());
        String nowFormat = timeformat.format(date);
        String addTime = "";
        if (nowFormat.equalsIgnoreCase("23")) {
            addTime = "00";
        } else {
            addTime = "" + (Integer.valueOf(nowFormat) + 1);
        }
        // doCsetting runs on its own thread, so alarmSetting schedules the alarm without waiting
        // for its reply.
        doCsetting(addTime);
        alarmSetting();
    }

    private void doCsetting(final String checkTime) {
        CHttpUrlConnection pc = new CHttpUrlConnection();
        new Thread(new Runnable() {
            @Override
            public void run() {

                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("dbControl", "setCoupangPartnersPush");
                paramsMap.put("grouptime", "12");
                paramsMap.put("site", "2");
                paramsMap.put("fcm", FirebaseInstanceId.getInstance().getToken());
                paramsMap.put("m_idx", getDeviceId(act));
                // member_idx was stored by doMemberCheck just before preSetting, so it is present
                // here whenever registration succeeded.
                paramsMap.put("idx", PrefsharedManager.getString(act, "member_idx", null, null));
                paramsMap.put("m_uniq", getDeviceId(act));
                paramsMap.put("m_hp", getTel(act));
                paramsMap.put("m_model", Build.MODEL);
                paramsMap.put("m_agent", getTelecome(act));

                String url = "https://push.sample-host.example/lib/control.siso";
                final String result = pc.sendPost(url, paramsMap);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject resultObject = new JSONObject(result);
                            if (StringUtil.getStr(resultObject, "result").equalsIgnoreCase("Y")) {
                                // fcheck records the hour computed by preSetting, and only after
                                // the server confirms with "Y".
                                PrefsharedManager.setString(SplashAct.this, "fcheck", checkTime, null);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    private void alarmSetting() {
        Calendar calendar = Calendar.getInstance();

        // The first run schedules the alarm 10 minutes ahead. Once check_alarm holds a value,
        // later runs schedule it 12 h 30 min ahead; for example, 09:00 becomes 21:30.
        if (PrefsharedManager.getString(this, "check_alarm", null, null) != null) {
            calendar.add(Calendar.HOUR_OF_DAY, 12);
            calendar.add(Calendar.MINUTE, 30);
            calendar.add(Calendar.SECOND, 0);
        } else {
            calendar.add(Calendar.MINUTE, 10);
        }

        // Stores the chosen trigger time in milliseconds, which also marks later launches as
        // repeat runs.
        PrefsharedManager.setString(this, "check_alarm", "" + calendar.getTimeInMillis(), null);

        final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The fixed request code 10 with FLAG_UPDATE_CURRENT yields the same PendingIntent each
        // time. A new schedule therefore replaces any pending alarm for the receiver rather than
        // adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 10, new Intent(this, CoupangReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //api 23 이상
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                //api 19 이상 ~ 23미만
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            } else {
                //api 19 미만
                alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }

    public void checkPermissionOverlays() {
        // Before API 23, drawing overlays needs no runtime grant, so the app goes straight to
        // MainActivity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                startActivityForResult(new Intent(this, PerOverlayAct.class), 9494);
            } else {
                finish();
                startActivity(new Intent(act, MainActivity.class));
            }
        } else {
            finish();
            startActivity(new Intent(act, MainActivity.class));
        }
    }
}
