/*
 * Static preference lookups through the App instance. Each has a default for a missing key: a
 * 40-second wait, a download total of "0" and rating shown.
 */
package kr.co.lanretra.quickvpngate.util;

import kr.co.lanretra.quickvpngate.App;

public class PropertiesService {

    // 연결 대기 시간(초), 지나면 서버를 비활성 처리
    public static int getAutomaticSwitchingSeconds() {
        return PrefsharedManager.getInt(App.getInstance(), "automatic_switching_seconds", 40, null);
    }

    // 누적 다운로드 바이트
    public static long getDownloaded() {
        // The total is stored as text, so a non-numeric stored value throws NumberFormatException
        // here.
        return Long.parseLong(PrefsharedManager.getString(App.getInstance(), "downloaded", "0", null));
    }

    public static boolean getShowRating() {
        return PrefsharedManager.getBoolean(App.getInstance(), "show_rating", true, null);
    }

    public static void setShowRating(boolean showRating) {
        PrefsharedManager.setBoolean(App.getInstance(), "show_rating", showRating, null);
    }
}
