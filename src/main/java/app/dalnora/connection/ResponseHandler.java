/*
 * Reports the outcome of an account request to an AuthCallback, with kind choosing between the
 * account-creation and login callbacks. Q forwards its int and string to the matching callback,
 * with false as the third argument. R applies the LoginResponse to the DeviceManager and then
 * schedules the callback's follow-up on the main thread through its SyncManager.
 */
package app.dalnora.connection;

import app.account.AuthCallback;
import app.dalnora.pairing.DispatchCallable;
import net.dalnora.data.net.response.LoginResponse;
import app.tasks.TaskDispatcher;
import sync.SyncManager;

public final class ResponseHandler extends com.bumptech.glide.d_2 {
    public final DeviceManager registry;
    public final Object listener;
    public final int kind;

    /**
     * kind 0 routes to account creation, and any other value routes to login.
     */
    public ResponseHandler(DeviceManager deviceManager, Object obj, int i) {
        this.kind = i;
        this.registry = deviceManager;
        this.listener = obj;
    }

    public final void Q(int i, String str) {
        switch (this.kind) {
            case 0:
                ((AuthCallback) this.listener).onCreateAccountResult(str, i, false);
                return;
            default:
                ((AuthCallback) this.listener).onLogInResult(str, i, false);
                return;
        }
    }

    /**
     * applySessionData returns before the task is queued, so the main-thread task is scheduled
     * only after the DeviceManager has been given the response. The two kinds differ only in the
     * TaskDispatcher code, 27 or 28.
     */
    public final void R(Object obj) {
        switch (this.kind) {
            case 0:
                LoginResponse result = (LoginResponse) obj;
                DeviceManager.applySessionData(this.registry, result);
                SyncManager taskRunner = this.registry.syncManager;
                AuthCallback callback = (AuthCallback) this.listener;
                TaskDispatcher task = new TaskDispatcher(27, this, callback);
                taskRunner.runOnMainThread((kotlin.jvm.functions.Function0) new DispatchCallable(15, taskRunner, task));
                return;
            default:
                LoginResponse result2 = (LoginResponse) obj;
                DeviceManager.applySessionData(this.registry, result2);
                SyncManager taskRunner2 = this.registry.syncManager;
                AuthCallback callback2 = (AuthCallback) this.listener;
                TaskDispatcher task2 = new TaskDispatcher(28, this, callback2);
                taskRunner2.runOnMainThread((kotlin.jvm.functions.Function0) new DispatchCallable(15, taskRunner2, task2));
                return;
        }
    }
}
