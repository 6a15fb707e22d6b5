// Stand-in for the OpenVPN engine's launcher (engine not served here): starts OpenVPNService for a
// profile.
package de.blinkt.openvpn.core;

import android.content.Context;
import android.content.Intent;

import de.blinkt.openvpn.VpnProfile;

public class VPNLaunchHelper {
    public static void startOpenVpn(VpnProfile profile, Context context) {
        // The service looks the profile up by id, so make sure the store holds it.
        ProfileManager.getInstance(context).addProfile(profile);
        Intent intent = new Intent(context, OpenVPNService.class);
        intent.putExtra(OpenVPNService.EXTRA_PROFILE_UUID, profile.getUUIDString());
        context.startService(intent);
    }
}
