/*
 * Lifecycle observer that marks the holder active between ON_START and ON_STOP. On ON_DESTROY it
 * disposes the holder and unregisters itself from the registry. close() also unregisters, so the
 * binding can be removed before destroy.
 */
package app.lifecycle;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;

public final class LifecycleBinding implements androidx.lifecycle.y_2, AutoCloseable {

    public final DalnoraRepository holder;
    public final c0_2 registry;

    public LifecycleBinding(DalnoraRepository holder, HttpMethod httpMethod, c0_2 c0_2) {
        this.holder = holder;
        this.registry = c0_2;
    }

    @Override
    public final void close() {
        this.registry.f(this);
    }

    @Override
    public final void k(a0_2 source, androidx.lifecycle.s event) {
        if (event == androidx.lifecycle.s.ON_START) {
            this.holder.setActive(true);
        } else if (event == androidx.lifecycle.s.ON_STOP) {
            this.holder.setActive(false);
        }
        // A separate check, because destroy is neither start nor stop; removing itself here stops
        // later events from reaching a disposed holder.
        if (event == androidx.lifecycle.s.ON_DESTROY) {
            this.holder.dispose();
            this.registry.f(this);
        }
    }
}
