package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import app.ble.connection.ConnectionMaintainer;

/**
 * Runnable and broadcast receiver bound to one owner (b); the kind picks what it does.
 * Kind 9: the connection maintainer's cycle, which runs its state action 1 (the same step the
 * deferred cycle action takes).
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
     * No kind written so far reacts to a broadcast; the pairing request receiver of BleDalnora is
     * registered by code that is not in this tree.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
