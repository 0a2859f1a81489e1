package androidx.appcompat.app;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import app.ble.connection.ConnectionMaintainer;

/**
 * Runnable and broadcast receiver bound to one owner (b); the kind picks what it does.
 * Kind 9: the connection maintainer's cycle, which runs its state action 1 (the same step the
 * deferred cycle action takes), and its receiver (onReceive).
 */
public class z_2 extends BroadcastReceiver implements Runnable {
    public final int a;
    public final Object b;

    public z_2(Object owner, int kind) {
        this.b = owner;
        this.a = kind;
    }

    @Override
    public void run() {
        switch (a) {
            case 9:
                ((ConnectionMaintainer) b).dispatchStateAction(1);
                return;
            default:
                throw new IllegalStateException("z_2 kind " + a + " has no run action");
        }
    }

    /**
     * Kind 9 is also the connection maintainer's receiver, which MainApplication registers for the
     * Bluetooth adapter's state, the device idle mode and ACL connections: Bluetooth switched off
     * puts the maintainer in its Bluetooth-off state; switched on, its cycle runs, which leaves that
     * state and connects the dalnoras again; an idle mode change is kept in isDeviceIdle. Other
     * kinds react to no broadcast.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (a != 9) {
            return;
        }
        ConnectionMaintainer maintainer = (ConnectionMaintainer) b;
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            if (state == BluetoothAdapter.STATE_OFF) {
                maintainer.setState(1);
            } else if (state == BluetoothAdapter.STATE_ON) {
                maintainer.dispatchStateAction(1);
            }
        } else if ("android.os.action.DEVICE_IDLE_MODE_CHANGED".equals(intent.getAction())) {
            maintainer.setDeviceIdle(((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isDeviceIdleMode());
        }
    }
}
