package net.dalnora.app.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;

/**
 * Reads and turns on the phone's Bluetooth. The screens ask under two names for each action
 * (isBluetoothEnabled / isEnabled, enableBluetooth / enable); both forms do the same.
 */
public final class BluetoothUtils {
    private BluetoothUtils() {
    }

    /** True when the phone has a Bluetooth adapter and it is on. */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Same as {@link #isBluetoothEnabled()}. */
    public static boolean isEnabled() {
        return isBluetoothEnabled();
    }

    /**
     * Shows the system request to turn Bluetooth on, unless it is on already. Returns false when
     * the request can't be shown (no adapter, no screen handles it, or it is not permitted).
     */
    public static boolean enableBluetooth(Activity activity) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || activity == null) {
            return false;
        }
        if (adapter.isEnabled()) {
            return true;
        }
        try {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    /** Same as {@link #enableBluetooth(Activity)}. */
    public static boolean enable(Activity activity) {
        return enableBluetooth(activity);
    }
}
