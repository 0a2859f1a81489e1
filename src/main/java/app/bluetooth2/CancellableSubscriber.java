package app.bluetooth2;

import cancellation.Cancellable;

import emitters.CallbackEmitter;

import textinput.MultiTypeHolder;

import java.util.concurrent.atomic.AtomicBoolean;

import reactive.Emitter;
import reactive.Subscription;

public final class CancellableSubscriber implements Subscription, Cancellable {
    public final AtomicBoolean cancelled = new AtomicBoolean(false);
    public final Emitter downstream;
    public final MultiTypeHolder resource;

    /**
     * Registers itself with the downstream emitter, so cancelling there sets the cancelled flag.
     */
    public CancellableSubscriber(final Emitter downstream, final MultiTypeHolder resource) {
        this.downstream = downstream;
        this.resource = resource;
        ((CallbackEmitter) downstream).setCancellable(this);
    }

    @Override
    public final synchronized void cancel() {
        // This only sets the flag and does not release the resource.
        cancelled.set(true);
    }

    @Override
    public final void onComplete() {
        // The resource is released before the terminal event is forwarded, on both completion and
        // error.
        resource.release();
        downstream.onComplete();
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
