package app.coroutine.context;

import app.exec.ComposeHelpers;
import app.ui.func.BinaryFunction;
import coroutines.ContinuationInterceptor;
import coroutines.CoroutineContextElement;
import coroutines.CoroutineKey;
import coroutines.EmptyCoroutineContext;
import values.ContextValue;

/**
 * Coroutine context element that mirrors a coroutine value onto the current thread.
 *
 * It is used when integrating coroutine dispatch with ThreadLocal-based APIs so that code
 * running on an arbitrary dispatcher can still observe the correct thread-local state.
 *
 * Implementation-wise, element swaps the thread-local value when its coroutine is executed on
 * a thread and restores the previous value when it is descheduled.
 */
public final class ThreadLocalElement implements CoroutineContextElement {

    /**
     * Thread-local value of this element.
     */
    public final Object value;
    public final ThreadLocal threadLocal;
    /**
     * Coroutine context key of this element.
     */
    public final ThreadLocalKey key;

    /**
     * The key is built from the ThreadLocal, not the value, so lookups match on the thread-local.
     */
    public ThreadLocalElement(ContextValue object, ThreadLocal threadLocal) {
        this.value = object;
        this.threadLocal = threadLocal;
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final ContinuationInterceptor plus(ContinuationInterceptor context) {
        return ComposeHelpers.plusContext(this, context);
    }

    @Override
    public final CoroutineContextElement get(CoroutineKey key) {
        // This element acts as a one-element context: only its own key finds it.
        return this.key.equals(key) ? this : null;
    }

    public final void updateValue(Object object) {
        threadLocal.set(object);
    }

    @Override
    public final Object fold(BinaryFunction binaryFunction, Object r) {
        return binaryFunction.invoke(r, this);
    }

    /**
     * Installs value on the current thread and returns what was there before, which updateValue
     * can later put back.
     */
    public final Object swapValue(ContinuationInterceptor context) {
        ThreadLocal local = threadLocal;
        Object previousValue = local.get();
        local.set(value);
        return previousValue;
    }

    @Override
    public final CoroutineKey getKey() {
        return this.key;
    }

    @Override
    public final ContinuationInterceptor minusKey(CoroutineKey key) {
        // Removing this element's own key leaves the empty context; any other key leaves it
        // unchanged.
        return this.key.equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
