package androidx.compose.runtime;

import kotlin.jvm.functions.Function0;

/**
 * The program's static composition local: a value handed down the composition, read by the
 * composer's consume, whose default comes from the factory given at construction. Like the
 * runtime's static locals, providing a new value recomposes the whole provided content rather
 * than tracking the readers.
 */
public final class i3_2 extends ProvidableCompositionLocal<Object> {

    public i3_2(Function0<?> defaultFactory) {
        super(defaultFactory);
    }

    /** The value as provided by this local: not computed, not backed by a state. */
    @Override
    public ProvidedValue<Object> defaultProvidedValue$runtime_release(Object value) {
        return new ProvidedValue<>(this, value, value == null, null, null, null, false);
    }
}
