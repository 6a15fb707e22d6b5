// Stand-in for the OpenVPN engine's status hub (engine not served here): keeps the last level and
// sends every change as the de.blinkt.openvpn.VPN_STATUS broadcast.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class VpnStatus {
    public static final String ACTION_VPN_STATUS = "de.blinkt.openvpn.VPN_STATUS";

    public enum ConnectionStatus {
        LEVEL_CONNECTED,
        LEVEL_VPNPAUSED,
        LEVEL_CONNECTING_NO_SERVER_REPLY_YET,
        LEVEL_NOTCONNECTED,
        LEVEL_AUTH_FAILED,
        LEVEL_WAITING_FOR_USER_INPUT
    }

    private static Context appContext;
    private static ConnectionStatus lastLevel = ConnectionStatus.LEVEL_NOTCONNECTED;

    static synchronized void setContext(Context context) {
        appContext = context;
    }

    public static synchronized boolean isVPNActive() {
        return lastLevel != ConnectionStatus.LEVEL_NOTCONNECTED
                && lastLevel != ConnectionStatus.LEVEL_AUTH_FAILED;
    }

    /**
     * resId is ignored here; the engine's VpnStatus keeps it and hands it to its state listeners.
     */
    public static synchronized void updateStateString(String state, String msg, int resId, ConnectionStatus level) {
        lastLevel = level;
        Log.i("VpnStatus", state + " " + msg);
        if (appContext != null) {
            Intent intent = new Intent(ACTION_VPN_STATUS);
            intent.putExtra("status", level.name());
            intent.putExtra("detailstatus", state);
            appContext.sendBroadcast(intent);
        }
    }

    public static synchronized void logError(int resId) {
        Log.e("VpnStatus", appContext != null ? appContext.getString(resId) : "error " + resId);
    }
}
