// Stand-in for the OpenVPN engine's management interface (engine not served here).
package de.blinkt.openvpn.core;

public interface OpenVPNManagement {
    void stopVPN(boolean replaceConnection);
}
