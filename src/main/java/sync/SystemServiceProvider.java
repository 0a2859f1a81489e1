/*
 * Supplies a system service from the holder's context on demand: kind 0 yields WifiManager and any
 * other kind ConnectivityManager. Each invoke calls getSystemService again, so callers wanting one
 * instance must keep it.
 */
package sync;

import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.ui.func.ThunkFunction;

public final class SystemServiceProvider implements ThunkFunction {
    public final int kind;
    public final WifiNetworkCallback holder;

    public SystemServiceProvider(WifiNetworkCallback wifiNetworkCallback, int i) {
        this.kind = i;
        this.holder = wifiNetworkCallback;
    }

    @Override
    public final Object invoke() {
        Class cls;
        switch (this.kind) {
            case 0:
                cls = WifiManager.class;
                break;
            default:
                cls = ConnectivityManager.class;
                break;
        }
        return this.holder.context.getSystemService(cls);
    }
}
