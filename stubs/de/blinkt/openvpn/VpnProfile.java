// Stand-in for the OpenVPN engine's profile (engine not served here): holds what ConfigParser read.
package de.blinkt.openvpn;

import java.util.UUID;

public class VpnProfile {
    public String mName;
    public boolean mOverrideDNS;
    public String mDNS1;
    public String mDNS2;

    // Filled by ConfigParser.convertProfile from the config's remote, proto and ca lines.
    public String mServerName;
    public String mServerPort = "1194";
    public boolean mUseUdp = true;
    public String mCaText;

    private final UUID mUuid = UUID.randomUUID();

    public String getUUIDString() {
        return mUuid.toString();
    }
}
