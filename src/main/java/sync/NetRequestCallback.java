/*
 * Receives results of network sync requests and drives SyncQueueProcessor forward. R handles a
 * successful tracker fetch; Q handles failures, with mode 0 for a failed send and any other mode
 * for a failed fetch. Every path first checks the session: if the user logged out, the sync ends
 * with -2. Status 10 clears the pending queue and ends the sync with the server's status and
 * message; any other outcome is recorded on the processor and sendNext(false) moves to the next
 * queued item.
 */
package sync;

import com.google.android.gms.internal.measurement.x3_2;

import api.dto.EventMarker;
import api.dto.EventTimestamp;

import app.image.options.HashMixer;
import app.logging.LogHelpers;
import app.model2.Image2;

public final class NetRequestCallback extends x3_2 {
    /**
     * 0 means the request was a send; any other value a tracker fetch, whose request must be an
     * EventTimestamp.
     */
    public final int mode;
    public final SyncQueueProcessor syncManager;
    public final EventMarker request;

    public NetRequestCallback(SyncQueueProcessor syncQueueProcessor, EventMarker eventMarker, int i) {
        this.mode = i;
        this.syncManager = syncQueueProcessor;
        this.request = eventMarker;
    }

    public void R(Object obj) {
        // Only valid for fetch callbacks, since the request is cast to EventTimestamp.
        Image2 image2 = (Image2) obj;
        EventTimestamp eventTimestamp = (EventTimestamp) this.request;
        LogHelpers.logDebug("s40.d", "getTrackerFromNet success: request: %s; response: %s", eventTimestamp, image2);
        SyncQueueProcessor syncManager = this.syncManager;
        // Checked before recording anything, so a response that arrives after logout is dropped.
        if (!syncManager.session.isLoggedIn()) {
            LogHelpers.logWarn("s40.d", "User has logged out");
            syncManager.completeSync(-2, "user logged out");
            return;
        }
        // Status 0 marks the fetch as successful with the received image.
        SyncQueueProcessor.handleFetchResult(syncManager, eventTimestamp, 0, image2);
        syncManager.sendNext(false);
    }

    public final void Q(int status, String str) {
        Object[] objArr;
        switch (this.mode) {
            case 0:
                LogHelpers.logDebug("s40.d", HashMixer.joinInt(status, "sendToNet fail ", " ").append(this.request).toString());
                if (!this.syncManager.session.isLoggedIn()) {
                    LogHelpers.logWarn("s40.d", "User has logged out");
                    SyncQueueProcessor syncManager = this.syncManager;
                    syncManager.completeSync(-2, "user logged out");
                    return;
                } else {
                    SyncQueueProcessor syncManager2;
                    // Status 10 aborts the whole sync: the queue is emptied and sendNext is not
                    // called, so nothing further is sent.
                    if (status == 10) {
                        this.syncManager.pendingQueue.clear();
                        syncManager2 = this.syncManager;
                        syncManager2.completeSync(status, str);
                        return;
                    }
                    // Other failures are applied to the operation with 0L and the queue continues
                    // with the next item.
                    this.syncManager.applyOperation(this.request, status, 0L);
                    this.syncManager.sendNext(false);
                    return;
                }
            default:
                objArr = new Object[3];
                objArr[0] = Integer.valueOf(status);
                objArr[1] = str;
                objArr[2] = (EventTimestamp) this.request;
                LogHelpers.logDebug("s40.d", "getTrackerFromNet failed: code: %s (%s); request: %s", objArr);
                if (!this.syncManager.session.isLoggedIn()) {
                    LogHelpers.logWarn("s40.d", "User has logged out");
                    this.syncManager.completeSync(-2, "user logged out");
                    return;
                } else if (status == 10) {
                    this.syncManager.pendingQueue.clear();
                    this.syncManager.completeSync(status, str);
                    return;
                } else {
                    // A failed fetch goes through the same handler as success in R, with the
                    // nonzero status and a null response.
                    SyncQueueProcessor.handleFetchResult(this.syncManager, (EventTimestamp) this.request, status, null);
                    this.syncManager.sendNext(false);
                    return;
                }
        }
    }
}
