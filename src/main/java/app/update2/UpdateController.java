package app.update2;

import android.content.Context;

import androidx.datastore.preferences.protobuf.j1_2;

import app.result.TaskRunner;

import app.keepalive.KeepAliveStarter;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import kotlin.Lazy;

import app.dalnora.core.MultiPurposeHolder;

import layout.DispatchHandler;

public final class UpdateController {
    public final Lazy<AppUpdateManager> lazyClient;
    public final Context context;
    public final KeepAliveStarter scheduler;
    public final DispatchHandler store;
    public final MultiPurposeHolder settings;
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere (the update check
     * stores the update info it found here).
     */
    public AppUpdateInfo appUpdateInfo;

    public UpdateController(Context context, KeepAliveStarter scheduler, DispatchHandler store, MultiPurposeHolder settings) {
        this.context = context;
        this.scheduler = scheduler;
        this.store = store;
        this.settings = settings;
        // lazyClient wraps a TaskRunner that receives this controller and the code 22.
        this.lazyClient = (Lazy) j1_2.B(new TaskRunner(this, 22));
    }

    /** The Play update manager, created on first use. */
    public Lazy<AppUpdateManager> getAppUpdateManager() {
        return lazyClient;
    }

    /** Starts and stops the keep-alive service around an update. */
    public KeepAliveStarter getServiceStarter() {
        return scheduler;
    }
}
