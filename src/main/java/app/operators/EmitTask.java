/*
 * Timer task for DebounceSubscriber that emits the pending value only if nothing is emitting, a
 * value is pending and its index is still the newest. After emitting it either releases the
 * emitting flag or, when onCompleted arrived meanwhile, completes downstream.
 */
package app.operators;

import rx.functions.Action0;

import app.ui.screens.ScreenHelpers;

public final class EmitTask implements Action0 {
    public final DebounceSubscriber parent;
    public final int index;

    public EmitTask(DebounceSubscriber parent, int index) {
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void call() {
        final DebounceState state = parent.state;
        final SwitchingSubscriber downstream = parent.downstream;
        final DebounceSubscriber self = parent.self;
        Object value;
        synchronized (state) {
            // A newer onNext or an onError changed index since this task was scheduled, so it is
            // stale.
            if (state.emitting || !state.hasValue || index != state.index) {
                return;
            }
            value = state.value;
            state.value = null;
            state.hasValue = false;

            state.emitting = true;
        }
        try {
            downstream.onNext(value);
        } catch (Throwable throwable) {
            ScreenHelpers.reportErrorWithValue(throwable, self, value);
            // emitting stays true after a failed emit, so later tasks return early and onCompleted
            // only sets done.
            return;
        }
        synchronized (state) {
            // done set by onCompleted during the emit means this task must deliver the completion.
            if (!state.done) {

                state.emitting = false;
                return;
            }
        }
        downstream.onCompleted();
    }
}
