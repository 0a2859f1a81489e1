package net.dalnora.model.util;

/** The Wi-Fi network the phone is connected to: its name (ssid) and access point (bssid). */
public final class NetworkInfo {

    private final String ssid;
    private final String bssid;

    public NetworkInfo(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    /** Name of the network without quotes; null when the system does not tell it. */
    public String getSsid() {
        return ssid;
    }

    /** Hardware address of the access point, as "00:11:22:33:44:55". */
    public String getBssid() {
        return bssid;
    }

    @Override
    public String toString() {
        return "NetworkInfo(ssid=" + ssid + ", bssid=" + bssid + ")";
    }
}
