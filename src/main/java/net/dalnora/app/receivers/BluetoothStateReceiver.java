package net.dalnora.app.receivers;

import android.content.Context;

/**
 * Reports changes of network connectivity, location services and Bluetooth to a screen while it
 * is registered (see {@link DeviceStateReceiver}).
 */
public class BluetoothStateReceiver extends DeviceStateReceiver {

    /** The screen's callbacks; it overrides those for the states it shows. */
    public interface BluetoothStateListener extends StateListener {
    }

    public BluetoothStateReceiver(BluetoothStateListener listener, Context context) {
        super(listener, context);
    }
}
