package androidx.lifecycle;

/**
 * Observer of a lifecycle owner's state changes. Each callback does nothing unless the observer
 * overrides it.
 */
public interface h_2 {
    /** The owner has started. */
    default void i(a0_2 owner) {
    }

    /** The owner is being destroyed. */
    default void onDestroy(a0_2 owner) {
    }
}
