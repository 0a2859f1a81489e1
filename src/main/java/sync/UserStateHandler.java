/*
 * Handles a successful getUserState response for SyncQueueProcessor. After checking the session is
 * still logged in, it stores the response timestamp on the session and saves it, parses the body
 * as JSON, then runs a DeferredTask with the parsed body on the processor's main handler thread.
 * Failures go to the callback instead: -2 when logged out, -3 when the body is not valid JSON.
 */
package sync;

import com.google.android.gms.internal.measurement.x3_2;

import org.json.JSONException;
import org.json.JSONObject;

import app.device2.DeferredTask;
import app.dispatch3.DispatchingCallback;
import app.logging.LogHelpers;
import app.payload.ApiRequest;

public final class UserStateHandler extends x3_2 {

    public final SyncQueueProcessor syncManager;
    public final boolean forceRefresh;
    public final DispatchingCallback callback;

    public UserStateHandler(SyncQueueProcessor syncManager, boolean forceRefresh, DispatchingCallback callback) {
        this.syncManager = syncManager;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }

    public final void Q(Object response) {
        ApiRequest request = (ApiRequest) response;
        LogHelpers.logDebug("s40.d", "getUserState success");
        SyncQueueProcessor manager = this.syncManager;
        if (!manager.session.isLoggedIn()) {
            LogHelpers.logWarn("s40.d", "User has logged out");
            this.callback.dispatchResult("user logged out", -2, false);
            return;
        }
        // The timestamp is saved before parsing, so it persists even when the body later fails to
        // parse; a null timestamp leaves the stored one as it was.
        if (request.timestamp != null) {
            manager.session.session.timestamp = request.timestamp;
            manager.session.database.save(manager.session.session);
        }
        JSONObject body = null;
        try {
            body = new JSONObject(request.body);
        } catch (JSONException ignored) {
        }
        if (body == null) {
            LogHelpers.logWarn("s40.d", "Failed to parse response as JSON");
            this.callback.dispatchResult("json error", -3, false);
            return;
        }
        Runnable updateTask = new DeferredTask(this, body, request.timestamp, this.forceRefresh);
        // Run the update on the handler's thread.
        if (Thread.currentThread() == manager.mainHandler.getLooper().getThread()) {
            // On the looper thread the update runs synchronously and finishes before Q returns;
            // from any other thread it is posted and runs later.
            updateTask.run();
        } else {
            manager.mainHandler.post(updateTask);
        }
    }
}
