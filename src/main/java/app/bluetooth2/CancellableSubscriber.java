/*
 * Observer that forwards each event to a downstream emitter and releases the held resource when
 * the stream completes or fails. Building it registers the subscriber as the emitter's
 * cancellation, so a cancel from downstream only sets the cancelled flag.
 */
package app.bluetooth2;

import textinput.MultiTypeHolder;

import java.util.concurrent.atomic.AtomicBoolean;

import rx.Emitter;
import rx.Observer;
import rx.functions.Cancellable;

public final class CancellableSubscriber implements Observer, Cancellable {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Emitter downstream;
    public final MultiTypeHolder resource;

    public CancellableSubscriber(final Emitter downstream, final MultiTypeHolder resource) {
        this.downstream = downstream;
        this.resource = resource;
        // Registering in the constructor lets downstream cancel as soon as the subscriber exists.
        downstream.setCancellation(this);
    }

    @Override
    public final synchronized void cancel() {
        cancelled.set(true);
    }

    @Override
    public final void onCompleted() {
        // The resource is released before the terminal event is passed on, so downstream never
        // sees completion while it is still held.
        resource.release();
        downstream.onCompleted();
    }

    @Override
    public final void onError(final Throwable throwable) {
        resource.release();
        downstream.onError(throwable);
    }

    @Override
    public final void onNext(final Object o) {
        downstream.onNext(o);
    }
}
