/*
 * Holds one shared static ThreadPool and a helper that logs how long a BLE operation took.
 */
package app.bluetooth2;

import ble.BleOperation;

import ble.GattLogger;

import executor.ThreadPool;

public abstract class RequestTimer {

    public static final ThreadPool pool = new ThreadPool(1);

    public static void logFinished(final BleOperation operation, final long startTimestamp, final long endTimestamp) {
        // Formats nothing unless the level is debug or finer. Each operation is tagged by class
        // name and identity hash, so separate instances can be told apart; start 100 and end 350
        // log 250 ms.
        if (GattLogger.logLevel <= 3 /*Log.DEBUG*/) {
            GattLogger.debug(
                    "FINISHED %s(%d) in %d ms",
                    operation.getClass().getSimpleName(),
                    System.identityHashCode(operation),
                    endTimestamp - startTimestamp);
        }
    }
}
