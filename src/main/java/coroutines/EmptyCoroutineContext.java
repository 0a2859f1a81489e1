package coroutines;

import app.ui.func.BinaryFunction;

/** The context with no elements. */
public final class EmptyCoroutineContext implements ContinuationInterceptor {

    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    private EmptyCoroutineContext() {
    }

    @Override
    public ContinuationInterceptor plus(ContinuationInterceptor context) {
        return context;
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Element get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(BinaryFunction operation, Object initial) {
        return initial;
    }

    @Override
    public ContinuationInterceptor minusKey(ContextKey key) {
        return this;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
