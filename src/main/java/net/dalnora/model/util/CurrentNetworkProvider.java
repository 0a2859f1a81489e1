package net.dalnora.model.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/** Tells which Wi-Fi network the phone is connected to now. */
public final class CurrentNetworkProvider {

    private CurrentNetworkProvider() {
    }

    /**
     * The Wi-Fi network the phone is connected to, or null when it is not on Wi-Fi. The ssid is
     * null when the system hides it (no location permission).
     */
    public static NetworkInfo getCurrentNetwork(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return null;
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getBSSID() == null) {
            return null;
        }
        return new NetworkInfo(plainSsid(info.getSSID()), info.getBSSID());
    }

    /** The system gives a UTF-8 name in quotes, and a placeholder when it hides the name. */
    private static String plainSsid(String ssid) {
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return null;
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
