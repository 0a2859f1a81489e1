/*
 * Abstract base for BLE operations, each run against an emitter and a holder, with its own mapping
 * from a dead-object exception to a BLE exception.
 */
package ble;

import android.os.DeadObjectException;

import com.polidea.rxandroidble.exceptions.BleException;

import textinput.MultiTypeHolder;

import rx.Emitter;

public abstract class BleOperation implements Comparable
{

    public abstract void execute(Emitter emitter, MultiTypeHolder multiTypeHolder);
    public abstract BleException toBleException(DeadObjectException deadObjectException);

    @Override
    public final int compareTo(Object obj)
    {
        ((BleOperation) obj).getClass();
        // Every pair compares equal, so ordering never separates operations; the cast throws for a
        // non-BleOperation argument and getClass throws on null.
        return 0;
    }
}
