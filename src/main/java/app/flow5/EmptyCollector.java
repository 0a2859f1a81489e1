/*
 * A stateless singleton collector that drops every emitted value and returns Unit at once, never
 * suspending.
 */
package app.flow5;

import app.lazy.UnitValue;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmptyCollector implements FlowCollector {
    public static final EmptyCollector INSTANCE = new EmptyCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return UnitValue.unit;
    }
}
