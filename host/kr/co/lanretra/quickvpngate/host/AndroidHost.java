// Android's part for the start, on Robolectric: launches the app as the launcher does, builds each
// activity the app starts (handing results back), runs and binds its service, answers the
// permission and overlay-settings screens like a user who allows them, fires its alarm on request,
// prints each screen, and reads typed commands: tap <view id> [n], back, wait <seconds>, alarm, quit.
package kr.co.lanretra.quickvpngate.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import de.blinkt.openvpn.core.OpenVPNService;

@RunWith(RobolectricTestRunner.class)
public class AndroidHost {
    /** One activity on the back stack, and who started it for which result. */
    private static class Entry {
        ActivityController<? extends Activity> controller;
        Entry caller;
        int requestCode;
    }

    private final List<Entry> stack = new ArrayList<>();
    private Application app;
    private OpenVPNService vpnService;
    private ShadowActivity.PermissionsRequest answeredRequest;
    private String lastScreen = "";
    private android.widget.Toast shownToast;
    private final Canvas frame = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The device creates the VPN service for the app's bindService(BIND_AUTO_CREATE).
        vpnService = Robolectric.buildService(OpenVPNService.class).create().get();
        Intent bind = new Intent(app, OpenVPNService.class).setAction(OpenVPNService.START_SERVICE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, OpenVPNService.class), vpnService.onBind(bind));

        // the device can play its media, the notification sound among them
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // the device's VPN consent dialog, which VpnService.prepare hands back until the user allows
        ShadowVpnService.setPrepareResult(new Intent().setClassName("com.android.vpndialogs", "com.android.vpndialogs.ConfirmDialog"));
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null, -1);
        settle();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            String[] command = line.trim().split("\\s+");
            System.out.println("> " + line.trim());
            switch (command[0]) {
                case "tap":
                    tap(command[1], command.length > 2 ? Integer.parseInt(command[2]) : 1);
                    break;
                case "back":
                    top().controller.get().onBackPressed();
                    break;
                case "wait":
                    runFor(Long.parseLong(command[1]) * 1000);
                    break;
                case "alarm":
                    fireAlarm();
                    break;
                case "quit":
                    return;
                default:
                    System.out.println("commands: tap <view id> [n], back, wait <seconds>, alarm, quit");
            }
            settle();
        }
    }

    private Entry top() {
        return stack.get(stack.size() - 1);
    }

    private void launch(Intent intent, Entry caller, int requestCode) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty() && !top().controller.get().isFinishing()) {
            top().controller.pause().stop();
        }
        Entry entry = new Entry();
        entry.caller = caller;
        entry.requestCode = requestCode;
        stack.add(entry);
        entry.controller = Robolectric.buildActivity(type, intent);
        entry.controller.setup();
    }

    /** Runs the looper and the app's threads for a while, doing the host's part as it goes. */
    private void runFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !stack.isEmpty()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            hostStep();
            if (!stack.isEmpty()) {
                // the screen draws a frame, which moves running animations (drawer, sheets) on
                top().controller.get().getWindow().getDecorView().draw(frame);
            }
            Thread.sleep(100);
        }
    }

    /** Waits until the screen on hand has settled (no change but the clock texts), then prints it. */
    private void settle() throws Exception {
        String previous = null;
        int stable = 0;
        for (int i = 0; i < 200 && stable < 15 && !stack.isEmpty(); i++) {
            runFor(100);
            String now = stack.isEmpty() ? "" : screen().replaceAll("[0-9]", "");
            stable = now.equals(previous) ? stable + 1 : 0;
            previous = now;
        }
        String screen = stack.isEmpty() ? "(the app has closed)" : screen();
        if (!screen.equals(lastScreen)) {
            System.out.println(screen);
            lastScreen = screen;
        }
    }

    private void hostStep() throws Exception {
        while (startActivities() | finishActivities()) {
            // a finished activity's result may start another
        }
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != shownToast) {
            shownToast = toast;
            System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
        }
        if (stack.isEmpty()) return;
        // the permission dialog: the user allows
        Activity activity = top().controller.get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answeredRequest) {
            answeredRequest = request;
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] results = new int[request.requestedPermissions.length];
            System.out.println("(device) permission allowed: " + String.join(", ", request.requestedPermissions));
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
        // services the app started
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            if (OpenVPNService.START_SERVICE.equals(service.getAction())) continue; // Robolectric lists the binds here too
            vpnService.onStartCommand(service, 0, 1);
        }
        // the task's top activity, as the system reports it
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top().controller.get().getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** Activities the app started, with the request code when started for a result. */
    private boolean startActivities() throws Exception {
        boolean any = false;
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            any = true;
            Entry caller = stack.isEmpty() ? null : top();
            Intent intent = started.intent;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                continue; // the permission dialog, answered below
            } else if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(intent.getAction())) {
                System.out.println("(device) overlay permission allowed in the settings screen");
                ShadowSettings.setCanDrawOverlays(true);
                if (caller != null) shadowOf(caller.controller.get()).callOnActivityResult(started.requestCode, Activity.RESULT_CANCELED, null);
            } else if (intent.getComponent() != null && intent.getComponent().getPackageName().equals("com.android.vpndialogs")) {
                System.out.println("(device) VPN connection request allowed");
                ShadowVpnService.setPrepareResult(null);
                if (caller != null) shadowOf(caller.controller.get()).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null);
            } else if (intent.getComponent() == null || !intent.getComponent().getPackageName().equals(app.getPackageName())) {
                System.out.println("(leaves the app) " + intent.getAction() + " " + intent.getDataString());
            } else {
                launch(intent, caller, started.requestCode);
            }
        }
        return any;
    }

    /** Finished activities go, and their result goes back to the caller. */
    private boolean finishActivities() {
        boolean any = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            any = true;
            entry.controller.pause().stop().destroy();
            if (entry.caller != null && entry.requestCode >= 0 && stack.contains(entry.caller)) {
                ShadowActivity finished = shadowOf(activity);
                shadowOf(entry.caller.controller.get()).callOnActivityResult(entry.requestCode, finished.getResultCode(), finished.getResultIntent());
            }
            if (wasTop && !stack.isEmpty() && !top().controller.get().isFinishing()) {
                top().controller.restart().resume();
            }
        }
        return any;
    }

    private void fireAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        if (alarm == null) {
            System.out.println("(device) no alarm is pending");
            return;
        }
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        System.out.println("(device) alarm fired: " + intent.getComponent().getShortClassName());
        ((android.content.BroadcastReceiver) Class.forName(intent.getComponent().getClassName()).newInstance()).onReceive(app, intent);
    }

    private void tap(String idName, int n) {
        int id = app.getResources().getIdentifier(idName, "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        for (View view : visibleViews()) {
            if (id != 0 && view.getId() == id) found.add(view);
        }
        if (n < 1 || n > found.size()) {
            System.out.println("no visible view " + idName + (n > 1 ? " " + n : ""));
            return;
        }
        found.get(n - 1).performClick();
    }

    /** The top activity's views that are shown and on the screen (a closed drawer or a hidden sheet is not), in order. */
    private List<View> visibleViews() {
        List<View> views = new ArrayList<>();
        addVisible(top().controller.get().getWindow().getDecorView(), views);
        return views;
    }

    private static void addVisible(View view, List<View> views) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                addVisible(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    /** The activity's name, its visible texts and the id names of its clickable views. */
    private String screen() {
        StringBuilder out = new StringBuilder("== " + top().controller.get().getClass().getSimpleName() + " ==\n");
        Map<String, Integer> clickable = new LinkedHashMap<>();
        for (View view : visibleViews()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
            }
            if (view.hasOnClickListeners() && view.getId() != View.NO_ID) {
                try {
                    clickable.merge(view.getResources().getResourceEntryName(view.getId()), 1, Integer::sum);
                } catch (android.content.res.Resources.NotFoundException ignored) {
                    // a view with a generated id has no name to tap by
                }
            }
        }
        out.append("  [tap]");
        for (Map.Entry<String, Integer> e : clickable.entrySet()) {
            out.append(' ').append(e.getKey()).append(e.getValue() > 1 ? " x" + e.getValue() : "");
        }
        return out.toString();
    }
}
