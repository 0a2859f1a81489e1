/*
 * Broadcast receiver that reads the enabled flag on each broadcast and passes it to the emitter
 * only when it changed. It gets the flag from the handler's primary object, cast to FeatureState.
 * The last emitted value lives in the shared AtomicBoolean.
 */
package app.bluetooth2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import layout.DispatchHandler;

public final class AdapterStateReceiver extends BroadcastReceiver {
    public final DispatchHandler feature;
    public final AtomicBoolean lastEnabled;
    public final rx.Emitter emitter;

    public AdapterStateReceiver(final DispatchHandler feature, final AtomicBoolean lastEnabled, final rx.Emitter emitter) {
        this.feature = feature;
        this.lastEnabled = lastEnabled;
        this.emitter = emitter;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final boolean enabled = ((FeatureState) feature.getPrimary()).isEnabled();
        // Swapping from the opposite value both detects a change and records it in one atomic
        // step. For example, with false stored and true read, it stores true and emits true. A
        // second true finds no false to replace and emits nothing.
        if (lastEnabled.compareAndSet(!enabled, enabled)) {
            emitter.onNext(enabled);
        }
    }
}
