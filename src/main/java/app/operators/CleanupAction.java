package app.operators;

import rx.functions.Action0;

/**
 * Runs when the subscription it was added to is unsubscribed. Kind 3 ends a SharedState: its
 * subscribers are dropped and no later subscriber is added to it.
 */
public final class CleanupAction implements Action0 {
    public final Object target;
    public final int kind;

    public CleanupAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void call() {
        ((SharedState) target).terminate();
    }
}
