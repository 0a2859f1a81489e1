package net.dalnora.model.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Reads the state of the device's active network. The screens check it before a request to the
 * server, and show an offline message instead when it gives false.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when the active network reaches the internet. */
    public static boolean isOnline(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Same as {@link #isOnline}. */
    public static boolean isConnected(Context context) {
        return isOnline(context);
    }

    /** Same as {@link #isOnline}. */
    public static boolean isNetworkAvailable(Context context) {
        return isOnline(context);
    }

    /** True when the active network goes over Wi-Fi. */
    public static boolean isWifiConnected(Context context) {
        NetworkCapabilities capabilities = activeCapabilities(context);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        Network network = manager.getActiveNetwork();
        return network == null ? null : manager.getNetworkCapabilities(network);
    }
}
