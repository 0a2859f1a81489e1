package app.update2;

import android.content.Context;

import androidx.datastore.preferences.protobuf.j1_2;

import app.result.TaskRunner;

import app.keepalive.KeepAliveStarter;

import app.guide.actions.LazyInitializer;

import app.dalnora.core.MultiPurposeHolder;

import layout.DispatchHandler;

public final class UpdateController {
    public final LazyInitializer lazyClient;
    public final Context context;
    public final KeepAliveStarter scheduler;
    public final DispatchHandler store;
    public final MultiPurposeHolder settings;
    /**
     * Not set by the constructor, so it stays null until assigned elsewhere.
     */
    public com.google.android.play.core.appupdate.a_2 appUpdateManager;

    public UpdateController(Context context, KeepAliveStarter scheduler, DispatchHandler store, MultiPurposeHolder settings) {
        this.context = context;
        this.scheduler = scheduler;
        this.store = store;
        this.settings = settings;
        // lazyClient wraps a TaskRunner that receives this controller and the code 22.
        this.lazyClient = j1_2.B(new TaskRunner(this, 22));
    }
}
