/*
 * Single action class whose run() picks one of four steps by the variant number, casting the
 * stored target to the type that step needs. Variant 0 clears a device's connecting flag, 1 pushes
 * a timeout into a GATT session's connection subject, 2 releases a holder, and any other value
 * disconnects a GATT.
 */
package ble;

import functions.Action;

import ble.gatt.GattSession;

import textinput.MultiTypeHolder;

import java.util.concurrent.TimeUnit;

import operation.DisconnectOperation;
import com.polidea.rxandroidble.internal.operations.TimeoutConfiguration;

import rx.Scheduler;

import rx.schedulers.Schedulers;

import subjects.EventSubject;

public final class CleanupAction implements Action
{
    public final Object target;
    /**
     * Chooses the branch in run(); the target must match that branch's type or run() throws
     * ClassCastException.
     */
    public final int variant;

    public CleanupAction(Object argument, int variant) {
        this.variant = variant;
        this.target = argument;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0:
                ((ConnectedDevice) ((ConnectionCallable) this.target).subject).connecting.set(false);
                return;
            case 1:
                EventSubject connectionSubject = ((GattSession) this.target).connectionSubject;
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Scheduler scheduler = Schedulers.computation();
                // Pushes a new timeout of 20 seconds on the computation scheduler into the session's connection
                // subject.
                connectionSubject.onNext(new TimeoutConfiguration(20L, timeUnit, scheduler));
                return;
            case 2:
                ((MultiTypeHolder) this.target).release2();
                return;
            default:
                ((DisconnectOperation) this.target).bluetoothGatt.disconnect();
        }
    }

    /**
     * Fixes variant 1, so run() treats the session as the timeout target.
     */
    public CleanupAction(GattSession session) {
        this.variant = 1;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.target = session;
    }
}
