/*
 * Wraps a shared flow of auth events, built by the factory with DROP_OLDEST and a size of one.
 * send is the suspending path through emit, and post is the non-suspending path through tryEmit.
 */
package app.events;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.flows.EventFlowFactory;
import app.lazy.UnitValue;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class EventChannelHolder {
    public final MutableSharedFlow flow = EventFlowFactory.create(BufferOverflow.DROP_OLDEST, 1);

    public final Object send(AuthEvent event, Continuation continuation) {
        Object emit = this.flow.emit(event, continuation);
        // The suspension marker is passed straight back so the calling coroutine pauses. Any other
        // result means emit finished, and Unit is returned.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return UnitValue.unit;
    }

    public final void post(AuthEvent event) {
        // The boolean from tryEmit is discarded, so callers cannot tell whether the event was
        // accepted.
        this.flow.tryEmit(event);
    }
}
