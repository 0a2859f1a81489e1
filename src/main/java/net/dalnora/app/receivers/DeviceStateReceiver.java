package net.dalnora.app.receivers;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.location.LocationManagerCompat;

/**
 * Watches the three states the screens react to: network connectivity, location services and
 * Bluetooth. While registered it reports each state that changes to its listener, under every
 * name the screens use for that state. It reports nothing on registering: the screens read the
 * current state themselves when they resume.
 */
public abstract class DeviceStateReceiver {

    /** Callbacks for the watched states. Each screen overrides the ones it cares about. */
    public interface StateListener {
        default void onConnectivityChanged(boolean connected) {
        }

        default void onLocationAvailabilityChanged(boolean isLocationAvailable) {
        }

        default void onLocationServiceStateChanged(boolean isLocationServiceOn) {
        }

        default void onLocationStateChanged(boolean enabled) {
        }

        default void onBluetoothAvailabilityChanged(boolean isEnabled) {
        }

        default void onBluetoothStateChanged(boolean isBluetoothOn) {
        }
    }

    private final StateListener listener;
    private final Context context;
    private boolean registered;
    private boolean connected;
    private boolean locationEnabled;
    private boolean bluetoothEnabled;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            dispatchChanges();
        }
    };

    protected DeviceStateReceiver(StateListener listener, Context context) {
        this.listener = listener;
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Starts listening; the states as they are now become the base for later changes. */
    public void register() {
        if (registered) {
            return;
        }
        connected = isConnected(context);
        locationEnabled = isLocationEnabled(context);
        bluetoothEnabled = isBluetoothEnabled();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        registered = true;
    }

    /** Stops listening. Safe to call when not registered. */
    public void unregister() {
        if (!registered) {
            return;
        }
        registered = false;
        context.unregisterReceiver(receiver);
    }

    /** Same as {@link #register()}. */
    public void start() {
        register();
    }

    /** Same as {@link #unregister()}. */
    public void stop() {
        unregister();
    }

    private void dispatchChanges() {
        if (!registered) {
            return;
        }
        boolean nowConnected = isConnected(context);
        if (nowConnected != connected) {
            connected = nowConnected;
            listener.onConnectivityChanged(nowConnected);
        }
        boolean nowLocation = isLocationEnabled(context);
        if (nowLocation != locationEnabled) {
            locationEnabled = nowLocation;
            listener.onLocationAvailabilityChanged(nowLocation);
            listener.onLocationServiceStateChanged(nowLocation);
            listener.onLocationStateChanged(nowLocation);
        }
        boolean nowBluetooth = isBluetoothEnabled();
        if (nowBluetooth != bluetoothEnabled) {
            bluetoothEnabled = nowBluetooth;
            listener.onBluetoothAvailabilityChanged(nowBluetooth);
            listener.onBluetoothStateChanged(nowBluetooth);
        }
    }

    /** True when the device has a connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when location services are on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /** True when the device has Bluetooth and it is on. */
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
