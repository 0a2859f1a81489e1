/*
 * Uploads a custom sound in parts and reports progress to a listener. writeNextChunk writes one
 * queued part per call. Each status 18 from the device counts a part, reports a percentage and
 * subscribes for status 31 on the configuration characteristic, then runs DispatchRunnable tag 15.
 * Status -25 or a cancel while parts remain reports (6, -1). sentCount and totalCount drive the
 * percentage, and totalCount has to be set for progress to be reported.
 */
package app.device2;

import app.logging.DalnoraUiHelpers;
import app.tasks2.DispatchRunnable;
import app.sync4.CallbackHolder;
import app.util.bytes.StatusFormatter;
import app.bonding.state.CharacteristicId;
import app.bonding.state.CharacteristicValue;
import app.dalnora.ui.SubscriptionHelper;
import app.ble.connection.BleUuids;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class RingtoneHandler extends ProtocolHandler {
    public CallbackHolder progressListener;
    public int sentCount = 0;
    public int totalCount = 0;
    public final DispatchingCallback timeoutTask = new DispatchingCallback(this, 2);
    /** The parts of the custom sound still to be written, in order; the upload's starter fills it. */
    public final ArrayDeque<byte[]> pendingChunks = new ArrayDeque<>();

    @Override
    public final Phase getPhase() {
        return Phase.RINGTONES;
    }

    @Override
    public final void cancel() {
        CallbackHolder listener = this.progressListener;
        if (listener != null) {
            int total = this.totalCount;
            // A failure is reported only while an upload is unfinished. For example, total 10 and
            // sent 4 reports it, but total 10 and sent 10 does not.
            if (total > 0 && this.sentCount < total) {
                ((DispatchingCallback) listener.callback).notifyProgress(6, -1);
            }
        }
    }

    @Override
    public final void onStatus(byte b2) {
        DalnoraUiHelpers.logDebug("jx.q", "onStatus " + StatusFormatter.statusName(b2));
        // Status -25 resets both counters before reporting, so a later cancel reports nothing.
        // Statuses other than -25 and 18 are ignored.
        if (b2 != -25) {
            if (b2 == 18) {
                notifyProgress();
                DispatchRunnable next = new DispatchRunnable(this, 15);
                // Builds an unmodifiable one-element list holding the boxed byte 31, which is the
                // status set passed to subscribeAll.
                Object[] values = {(byte) 31};
                ArrayList list = new ArrayList<>(1);
                Object value = values[0];
                Objects.requireNonNull(value);
                list.add(value);
                List statuses = Collections.unmodifiableList(list);
                SubscriptionHelper.subscribeAll(this.transport, this.connection, new CharacteristicId(BleUuids.CONFIGURATION), statuses, next);
                return;
            }
        } else {
            this.totalCount = 0;
            this.sentCount = 0;
            CallbackHolder listener = this.progressListener;
            if (listener != null) {
                ((DispatchingCallback) listener.callback).notifyProgress(6, -1);
            }
        }
    }

    public final void notifyProgress() {
        // The count is incremented even when no listener or total is set, so sentCount keeps
        // matching the parts acknowledged.
        int count = ++this.sentCount;
        CallbackHolder listener = this.progressListener;
        if (listener != null) {
            int total = this.totalCount;
            if (total > 0) {
                // The percentage is rounded from count over total. For example, 1 of 3 gives 33
                // and 2 of 3 gives 67, and the last part gives 100.
                int percent = Math.round((float) count / total * 100.0F);
                ((DispatchingCallback) listener.callback).notifyProgress(7, percent);
            }
        }
    }

    /**
     * Writes the next part of the custom sound to the configuration characteristic; its
     * completion (DispatchingCallback kind 3) writes the one after. Nothing is written once all
     * parts are sent.
     */
    public final void writeNextChunk() {
        byte[] chunk = this.pendingChunks.poll();
        // An empty queue ends the chain quietly, without any completion report.
        if (chunk == null) {
            return;
        }
        this.transport.write(new CharacteristicId(BleUuids.CONFIGURATION), new CharacteristicValue(chunk), new DispatchingCallback(this, 3));
    }
}
