package app.lazy;

import app.ui.func.ThunkFunction;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Thread-safe lazy value with CAS-based initialization.
 *
 * Lifecycle: {@link UninitializedValue} -> final value. The {@link #initializer}
 * is cleared after a successful publication.
 */
public final class SynchronizedLazy implements LazyValue, Serializable {

    /**
     * Cleared after publication, so any objects the thunk captures become unreachable.
     */
    public volatile ThunkFunction initializer;

    /** Current value; the field updater looks this field up by its name. */
    public volatile Object Y = UninitializedValue.uninitialized;

    /** CAS target for lock-free publication of the initialized value. */
    public static final AtomicReferenceFieldUpdater valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SynchronizedLazy.class, Object.class, "Y");

    @Override
    public Object getValue() {
        Object v1 = this.Y;

        if (v1 != UninitializedValue.uninitialized) {
            return v1;
        }

        ThunkFunction thunkFunction = this.initializer;

        if (thunkFunction != null) {
            // Several threads can run the thunk at once. Only the first successful compareAndSet
            // publishes its result.
            Object newValue = thunkFunction.invoke();
            Object uninitialized = UninitializedValue.uninitialized;
            AtomicReferenceFieldUpdater updater = valueUpdater;

            do {
                if (updater.compareAndSet(this, uninitialized, newValue)) {
                    this.initializer = null;
                    return newValue;
                }
            } while (updater.get(this) == uninitialized);
        }

        return this.Y;
    }

    /** Returns whether the lazy value has been computed yet. */
    @Override
    public boolean isInitialized() {
        return this.Y != UninitializedValue.uninitialized;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Calls getValue only when a value is already set, so toString never runs the initializer.
        return this.isInitialized() ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }
}
