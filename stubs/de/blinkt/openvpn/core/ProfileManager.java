// Stand-in for the OpenVPN engine's profile store (engine not served here): keeps profiles in
// memory for this process.
package de.blinkt.openvpn.core;

import android.content.Context;

import java.util.HashMap;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    private static ProfileManager instance;
    private static VpnProfile connectedProfile;

    private final HashMap<String, VpnProfile> profiles = new HashMap<>();

    public static synchronized ProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProfileManager();
        }
        VpnStatus.setContext(context.getApplicationContext());
        return instance;
    }

    public synchronized void addProfile(VpnProfile profile) {
        profiles.put(profile.getUUIDString(), profile);
    }

    public synchronized VpnProfile getProfileByUUID(String uuid) {
        return uuid == null ? null : profiles.get(uuid);
    }

    static synchronized void setConnectedVpnProfile(VpnProfile profile) {
        connectedProfile = profile;
    }

    /** The profile the service last started, or null once it was forgotten. */
    public static synchronized VpnProfile getConnectedVpnProfile() {
        return connectedProfile;
    }

    public static synchronized void setConntectedVpnProfileDisconnected(Context context) {
        connectedProfile = null;
    }
}
