package net.dalnora.app.receivers;

import android.content.Context;

/**
 * Reports changes of network connectivity, location services and Bluetooth to a screen while it
 * is registered (see {@link DeviceStateReceiver}).
 */
public class ConnectivityMonitor extends DeviceStateReceiver {

    /** The screen's callbacks; it overrides those for the states it shows. */
    public interface ConnectivityListener extends StateListener {
    }

    public ConnectivityMonitor(ConnectivityListener listener, Context context) {
        super(listener, context);
    }
}
