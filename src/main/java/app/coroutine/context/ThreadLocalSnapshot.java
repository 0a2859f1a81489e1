/*
 * Holds a context together with two parallel arrays of the same fixed size: ThreadLocalElement
 * entries and the values that go with them.
 */
package app.coroutine.context;

import coroutines.ContinuationInterceptor;

/**
 * Saves and restores thread-local coroutine context values around continuation execution.
 */
public final class ThreadLocalSnapshot {
    public int index;

    public final ContinuationInterceptor context;
    public final Object[] values;
    public final ThreadLocalElement[] elements;

    public ThreadLocalSnapshot(int i, ContinuationInterceptor continuationInterceptor) {
        this.context = continuationInterceptor;
        // Both arrays get length i, and index starts at zero.
        this.values = new Object[i];
        this.elements = new ThreadLocalElement[i];
    }
}
