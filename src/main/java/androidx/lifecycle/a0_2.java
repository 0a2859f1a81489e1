package androidx.lifecycle;

/**
 * Owner of a lifecycle (an activity, a fragment, a composition host): l() is the registry that
 * holds its current state and its observers.
 */
public interface a0_2 {
    c0_2 l();
}
