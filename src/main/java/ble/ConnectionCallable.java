/*
 * Callable that builds an event stream chosen by variant. Variant 2 checks a GATT's discovered
 * services: none yields an error stream carrying a service-discovery timeout exception, otherwise
 * a five-tick timer on the given scheduler is flat-mapped through a scalar callback bound to this
 * callable. Any other variant combines the argument stream with a connection link's state signal
 * and applies the shared default operator.
 */
package ble;

import android.bluetooth.BluetoothGatt;

import com.polidea.rxandroidble.exceptions.BleGattCallbackTimeoutException;

import functions.ValueCallable;

import gattops.GattOperationType;

import java.util.concurrent.TimeUnit;

import linking.ConnectionLink;

import operators.SharedOperators;
import operators.TimerSource;

import reactive.EventStream;
import reactive.StreamScheduler;

import scalar.ScalarCallback;

public final class ConnectionCallable implements ValueCallable
{
    public final Object argument;
    public final int variant;
    /**
     * Holds the scheduler for variant 2 and the ConnectionLink for the default branch, while
     * argument holds the GATT or the source stream.
     */
    public final Object subject;

    public ConnectionCallable(int variant, Object subject, Object argument) {
        this.variant = variant;
        this.subject = subject;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        EventStream stream;
        switch (this.variant) {
            // Variants 0 and 1 (RxAndroidBle's guarded connect and its connection component graph) are in
            // ConnectionCallableLibraryCopies.java: no code of the program constructs them.
            case 2: {
                final BluetoothGatt bluetoothGatt = (BluetoothGatt) argument;
                // Zero services is reported at once as a failed discovery, without starting the
                // timer.
                if (bluetoothGatt.getServices().size() == 0) {
                    final GattOperationType type = GattOperationType.SERVICE_DISCOVERY;
                    stream = EventStream.error(new BleGattCallbackTimeoutException(bluetoothGatt, -1, type));
                } else {
                    TimeUnit unit = TimeUnit.SECONDS;
                    final StreamScheduler scheduler = (StreamScheduler) this.subject;
                    stream = EventStream.create(new TimerSource(5L, scheduler)).flatMap(new ScalarCallback(this, 11));
                }

                return stream;
            }
            default: {

                // Both casts must hold here, argument as an EventStream and subject as a
                // ConnectionLink, or ClassCastException is thrown.
                stream = ((EventStream) this.argument).combineWith(((ConnectionLink) this.subject).state.signal);
                return stream.lift(SharedOperators.DEFAULT);
            }
        }
    }

    /**
     * Fixes variant 2, the service-check branch.
     */
    public ConnectionCallable(BluetoothGatt bluetoothGatt, StreamScheduler scheduler) {
        this.variant = 2;
        this.argument = bluetoothGatt;
        this.subject = scheduler;
    }
}
