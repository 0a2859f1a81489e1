package app.lazy;

import java.io.Serializable;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * How a lazy value guards its initializer when several threads ask for it at once.
 * SYNCHRONIZED runs the initializer once under a lock; PUBLICATION lets threads race and keeps
 * the first published result; NONE has no guard and is for one thread only.
 */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    /** Builds a lazy value of this mode around the initializer. */
    public <T> Holder<T> create(Function0<? extends T> initializer) {
        return new Holder<>(this, initializer);
    }

    /**
     * A lazy value that serves both as the program's LazyValue and as a kotlin.Lazy, so callers
     * of either kind can read it.
     */
    public static final class Holder<T> implements LazyValue, Lazy<T>, Serializable {
        private final LazyMode mode;
        private volatile Function0<? extends T> initializer;
        private volatile Object value = UninitializedValue.uninitialized;

        Holder(LazyMode mode, Function0<? extends T> initializer) {
            this.mode = mode;
            this.initializer = initializer;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T getValue() {
            Object v = value;
            if (v != UninitializedValue.uninitialized) {
                return (T) v;
            }
            switch (mode) {
                case SYNCHRONIZED:
                    synchronized (this) {
                        v = value;
                        if (v == UninitializedValue.uninitialized) {
                            v = initializer.invoke();
                            value = v;
                            initializer = null;
                        }
                    }
                    return (T) v;
                case PUBLICATION: {
                    Function0<? extends T> init = initializer;
                    if (init != null) {
                        Object computed = init.invoke();
                        synchronized (this) {
                            // The first result to be published wins; later ones are dropped.
                            if (value == UninitializedValue.uninitialized) {
                                value = computed;
                                initializer = null;
                            }
                        }
                    }
                    return (T) value;
                }
                default:
                    v = initializer.invoke();
                    value = v;
                    initializer = null;
                    return (T) v;
            }
        }

        @Override
        public boolean isInitialized() {
            return value != UninitializedValue.uninitialized;
        }

        @Override
        public String toString() {
            return isInitialized() ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
        }
    }
}
