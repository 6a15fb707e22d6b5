/*
 * Application subclass that saves a static handle to itself and, from onCreate, starts a
 * once-a-second timer. The timer refreshes two MainActivity views, but only while that activity is
 * on top. It shows the time elapsed since a stored connect time, and it sets the IP change
 * button's selected state from the pay status and the time since a stored IP time. Static helpers
 * convert dp to pixels, score a ping string, read string resources and test which activity is on
 * top.
 */
package kr.co.lanretra.quickvpngate;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.TypedValue;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.lanretra.quickvpngate.act.MainActivity;
import kr.co.lanretra.quickvpngate.util.PrefsharedManager;

public class App extends Application {
    /**
     * Set in onCreate, so getResourceString and getInstance need onCreate to have run first.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // Runs every second on the Timer's own thread for the life of the process, starting at
        // once. The elapsed-time text and the IP change button's state are posted through
        // runOnUiThread.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                if(PrefsharedManager.getString(getApplicationContext(), "vpn_connect_time", null, null) != null){
                    if(isMainAct(getApplicationContext()) && MainActivity.context != null){

                        // The stored text must be a decimal millisecond timestamp, because
                        // Long.valueOf throws on anything else.
                        long startTime = Long.valueOf(PrefsharedManager.getString(getApplicationContext(), "vpn_connect_time", null, null));
                        long currentTime = System.currentTimeMillis();

                        long seconds = (currentTime - startTime) / 1000;

                        // A start time in the future gives a negative count, and then the label is
                        // left unchanged.
                        if(seconds >= 0){

                            long minutes = 0;
                            // Minutes are not capped and no hours are split off: 3725 seconds
                            // gives 62 minutes and 5 seconds, shown as "62 : 05", and 45 seconds
                            // gives "00 : 45".
                            if(seconds > 59){
                                minutes = seconds / 60;
                                seconds = seconds % 60;
                            }

                            String resultTime = "";
                            if(minutes < 10)
                                resultTime += "0" + minutes;
                            else
                                resultTime += "" + minutes;

                            resultTime += " : ";

                            if(seconds < 10)
                                resultTime += "0" + seconds;
                            else
                                resultTime += "" + seconds;

                            // Copied into a local that is never reassigned, so the Runnable below
                            // can capture it.
                            String result = resultTime;
                            ((MainActivity) MainActivity.context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MainActivity.vpnTime.setText(result);
                                }
                            });

                        }

                    }
                }

                if(isMainAct(getApplicationContext()) && MainActivity.context != null){
                    ((MainActivity) MainActivity.context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A pay status of "true" in any letter case selects the button.
                            // Otherwise, with a connect time stored, the IP time decides, and with
                            // no connect time the button is deselected. If a connect time exists
                            // but no IP time does, the button keeps its current state.
                            if(PrefsharedManager.getString(getApplicationContext(), "pay_status", "false", null).equalsIgnoreCase("true")){
                                MainActivity.vpnIpChange.setSelected(true);
                            }else if(PrefsharedManager.getString(getApplicationContext(), "connect_time", null, null) != null){

                                if(PrefsharedManager.getString(getApplicationContext(), "ip_time", null, null) != null){

                                    long startTime = Long.valueOf(PrefsharedManager.getString(getApplicationContext(), "ip_time", null, null));
                                    long currentTime = System.currentTimeMillis();

                                    long seconds = (currentTime - startTime) / 1000;

                                    // The button is selected only after more than 180 seconds: 181
                                    // seconds selects it, and exactly 180 does not.
                                    if(seconds > 180){
                                        MainActivity.vpnIpChange.setSelected(true);
                                    }else{
                                        MainActivity.vpnIpChange.setSelected(false);
                                    }

                                }

                            }else{
                                MainActivity.vpnIpChange.setSelected(false);
                            }

                        }
                    });
                }

            }
        };

        Timer timer = new Timer();
        // The first run has no delay and the period is 1000 ms. The Timer lives only in this local
        // and is not cancelled anywhere in this class.
        timer.schedule(task, 0, 1000);
    }

    /**
     * Converts dp to pixels using the display metrics and truncates toward zero: 10 dp at density
     * 2.75 gives 27.5, which returns 27. Any exception leaves px at 0.
     */
    public static int getDpToPixel(Context context, int dp) {
        float px = 0;
        try {
            px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
        } catch (Exception e) {

        }
        return (int) px;
    }

    /**
     * Scores a ping in bands from 100 down to 10: under 5 gives 100, under 10 gives 90, and so on,
     * with 70 or more giving 10. For example, "12" returns 80, and negative values return 100.
     */
    public static int getPing(String ping){
        System.out.println("ping : " + ping);
        int p = 50;
        // Null or non-numeric text throws NumberFormatException, which is not caught here.
        int pingInt = Integer.valueOf(ping).intValue();

        if(pingInt < 5)
            p = 100;
        else if(pingInt < 10)
            p = 90;
        else if(pingInt < 15)
            p = 80;
        else if(pingInt < 20)
            p = 70;
        else if(pingInt < 30)
            p = 60;
        else if(pingInt < 40)
            p = 50;
        else if(pingInt < 50)
            p = 40;
        else if(pingInt < 60)
            p = 30;
        else if(pingInt < 70)
            p = 20;
        else
            p = 10;

        return p;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static String getResourceString(int id){
        return instance.getString(id);
    }

    public static App getInstance(){
        return instance;
    }

    /**
     * Reads the single top running task and compares its top activity's full class name with
     * MainActivity's; a null or empty task list gives false.
     */
    public static boolean isMainAct(Context context){
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);

        if(taskInfo == null || taskInfo.isEmpty())
            return false;

        String currentClassName = taskInfo.get(0).topActivity.getClassName(); // 현재 실행중인 액티비티의 클래스명

        return currentClassName.equals("kr.co.lanretra.quickvpngate.act.MainActivity");
    }
}
