/*
 * Wraps a Bluetooth adapter that may be null, so callers can ask whether it is enabled without
 * checking for null themselves.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothAdapter;

public final class AdapterHolder {
    /* nullable */
    public final BluetoothAdapter adapter;

    public AdapterHolder(final BluetoothAdapter adapter) {
        this.adapter = adapter;
    }

    public final boolean isAdapterEnabled() {
        // A missing adapter counts as disabled, so the adapter's own enabled check is reached only
        // when one exists.
        return adapter != null && adapter.isEnabled();
    }
}
