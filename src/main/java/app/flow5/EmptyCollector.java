package app.flow5;

import app.lazy.UnitValue;
import coroutines.Continuation;
import flow.FlowCollector;

public final class EmptyCollector implements FlowCollector {
    public static final EmptyCollector INSTANCE = new EmptyCollector();

    @Override
    public final Object emit(Object value, Continuation continuation) {
        return UnitValue.unit;
    }
}
