/*
 * Runs one deferred step chosen by kind, and only kind 4 does work. The step looks up a Dalnora by
 * id through the tracker's DeviceManager and logs a message that calls it a battery read. It then
 * calls y() on the state of the Dalnora's BLE connection, if one is found. Finally it either hands
 * a smaller repeat count back to the tracker or stamps a renewal date and saves the Dalnora.
 */
package app.lifecycle;

import androidx.appcompat.app.a0_2;

import app.ble.config.BleDalnoraConfig;
import app.ble.connection.BleDalnora;
import app.ble.connection.BleDalnoraListener;
import app.dalnora.connection.Dalnora;
import app.dalnora.connection.DelayedRemovalTracker;
import app.dalnora.connection.DeviceManager;
import app.logging.DalnoraUiHelpers;
import app.logging.Logger2;

import java.util.Date;

import kotlin.NoWhenBranchMatchedException;

import c40.LogTag;

import net.dalnora.domain.dalnora.DalnoraId;

public final class DispatchRunnable implements Runnable {

    /**
     * Receiver of the work; kind 4 casts it to DelayedRemovalTracker.
     */
    public final Object target;
    /**
     * Argument of the work; kind 4 casts it to DalnoraId.
     */
    public final Object payload;
    /**
     * Repeat count for kind 4: how many reads remain, including this one.
     */
    public final int index;
    public final int kind;

    public DispatchRunnable(Object obj, int i3, Object obj2, int i4) {
        this.kind = i4;
        this.target = obj;
        this.index = i3;
        this.payload = obj2;
    }

    /**
     * Stores the same four fields as the other constructor, with payload and index passed in the
     * other order.
     */
    public DispatchRunnable(Object obj, Object obj2, int i3, int i4) {
        this.kind = i4;
        this.target = obj;
        this.payload = obj2;
        this.index = i3;
    }

    @Override
    public final void run() {
        int i4 = this.index;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (this.kind) {
            case 4:
                DelayedRemovalTracker delayedRemovalTracker = (DelayedRemovalTracker) obj2;
                DalnoraId dalnoraId = (DalnoraId) obj;
                DeviceManager deviceManager = delayedRemovalTracker.service;
                Dalnora dalnora = deviceManager.dalnoraRepository.getDalnora(dalnoraId.getLongId());
                // If the Dalnora is no longer in the repository, nothing is read and no repeat is
                // scheduled.
                if (dalnora != null) {
                    LogTag logTag = Logger2.fileLogWriter;
                    if (Logger2.isLoggable(3)) {
                        Logger2.log(3, "Read battery for " + dalnora.bluetoothAddress + ". repeats: " + i4, null);
                    }
                    DalnoraUiHelpers.logVerbose("r40.o", "readBattery " + dalnora);
                    BleDalnoraListener bleDalnoraListener = deviceManager.bleManager;
                    BleDalnoraConfig bleDalnoraConfig = dalnora.bleDalnoraConfig;
                    bleDalnoraListener.getClass();
                    DalnoraUiHelpers.logInfo("yw.j", "readBattery " + bleDalnoraConfig);
                    // If no connection matches the config, or its state is null, the call on the
                    // state is skipped, but the repeat or save step below still runs.
                    BleDalnora dalnoraConnection = bleDalnoraListener.findConnection(bleDalnoraConfig);
                    if (dalnoraConnection != null) {
                        a0_2 connectionState = dalnoraConnection.state;
                        if (connectionState != null) {
                            connectionState.y();
                        }
                    }
                    // More than one repeat left hands count minus one to the tracker, so 3 becomes
                    // 2. A count of 1, 0 or below stops repeating, sets renewalDate to now and
                    // passes the Dalnora to database.G.
                    if (i4 > 1) {
                        delayedRemovalTracker.scheduleRemoval(i4 - 1, dalnoraId);
                    } else {
                        dalnora.renewalDate = new Date();
                        deviceManager.database.G(dalnora);
                    }
                }
                break;
            // Every kind other than 4 throws.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
