/*
 * Adapts a HubClient to FlowCollector: each emitted value is passed to send, returning
 * COROUTINE_SUSPENDED when send suspends and Unit otherwise.
 */
package app.flow5;

import dialogs.FindHubClient;
import channels.HubClient;
import app.lazy.UnitValue;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class DelegatingCollector implements FlowCollector {
    public final HubClient delegate;

    public DelegatingCollector(FindHubClient flowCollector) {
        this.delegate = flowCollector;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Object outcome = this.delegate.send(value, continuation);
        if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return outcome;
        }
        return UnitValue.unit;
    }
}
