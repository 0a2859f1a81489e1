package app.events;

import app.continuation.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.flows.EventFlowFactory;
import app.flows.MutableEventFlow;
import app.lazy.UnitValue;

import dialogs.BufferOverflow;

public final class EventChannelHolder {
    /**
     * A one-slot buffer that drops the oldest, so a new event replaces one not yet collected.
     */
    public final MutableEventFlow flow = EventFlowFactory.create(BufferOverflow.DROP_OLDEST, 1);

    public final Object send(AuthEvent event, Continuation continuation) {
        Object emit = this.flow.emit(event, continuation);
        // Passes the suspension marker up; otherwise completes with unit.
        if (emit == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return emit;
        }
        return UnitValue.unit;
    }

    public final void post(AuthEvent event) {
        this.flow.tryEmit(event);
    }
}
