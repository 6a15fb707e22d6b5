// Stand-in for the OpenVPN engine's service (a VPN tunnel is a device that can't exist here): no
// tunnel is made; starting a profile only reports connecting, then connected, through VpnStatus.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import de.blinkt.openvpn.VpnProfile;

public class OpenVPNService extends Service {
    public static final String START_SERVICE = "de.blinkt.openvpn.START_SERVICE";
    public static final String EXTRA_PROFILE_UUID = "de.blinkt.openvpn.profileUUID";

    private final IBinder binder = new LocalBinder();
    private OpenVPNManagement management;

    public class LocalBinder extends Binder {
        public OpenVPNService getService() {
            return OpenVPNService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null && START_SERVICE.equals(intent.getAction())) {
            return binder;
        }
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VpnStatus.setContext(getApplicationContext());
        String uuid = intent == null ? null : intent.getStringExtra(EXTRA_PROFILE_UUID);
        VpnProfile profile = ProfileManager.getInstance(this).getProfileByUUID(uuid);
        if (profile == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }

        ProfileManager.setConnectedVpnProfile(profile);
        VpnStatus.updateStateString("CONNECTING", profile.mServerName, 0,
                VpnStatus.ConnectionStatus.LEVEL_CONNECTING_NO_SERVER_REPLY_YET);
        // Stopping only clears this control, reports NOPROCESS and stops the service; the engine's
        // control ends the running OpenVPN process and its tunnel.
        management = new OpenVPNManagement() {
            @Override
            public void stopVPN(boolean replaceConnection) {
                management = null;
                VpnStatus.updateStateString("NOPROCESS", "No process running.", 0,
                        VpnStatus.ConnectionStatus.LEVEL_NOTCONNECTED);
                stopSelf();
            }
        };
        VpnStatus.updateStateString("CONNECTED", profile.mServerName, 0,
                VpnStatus.ConnectionStatus.LEVEL_CONNECTED);
        return START_NOT_STICKY;
    }

    /** The running connection's control, or null when nothing runs. */
    public OpenVPNManagement getManagement() {
        return management;
    }
}
