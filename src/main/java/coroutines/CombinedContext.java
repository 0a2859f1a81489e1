package coroutines;

import app.ui.func.BinaryFunction;

/**
 * A context of two or more elements: left holds the ones added earlier, element the one added
 * last. {@link #plus(ContinuationInterceptor, ContinuationInterceptor)} builds it; each element of
 * the added context replaces the element stored under an equal key.
 */
public final class CombinedContext implements ContinuationInterceptor {
    public final ContinuationInterceptor left;
    public final CoroutineContextElement element;

    public CombinedContext(ContinuationInterceptor left, CoroutineContextElement element) {
        this.left = left;
        this.element = element;
    }

    /**
     * The context holding the elements of context and of other; those of other replace equal keys
     * in context. Adding the empty context returns context itself.
     */
    public static ContinuationInterceptor plus(ContinuationInterceptor context, ContinuationInterceptor other) {
        if (other == EmptyCoroutineContext.INSTANCE) {
            return context;
        }
        return (ContinuationInterceptor) other.fold(new BinaryFunction<Object, Object, Object>() {
            @Override
            public Object invoke(Object acc, Object e) {
                CoroutineContextElement added = (CoroutineContextElement) e;
                ContinuationInterceptor removed = ((ContinuationInterceptor) acc).minusKey((ContextKey) added.getKey());
                return removed == EmptyCoroutineContext.INSTANCE ? added : new CombinedContext(removed, added);
            }
        }, context);
    }

    @Override
    public ContinuationInterceptor plus(ContinuationInterceptor context) {
        return plus(this, context);
    }

    @Override
    public kotlin.coroutines.CoroutineContext.Element get(ContextKey key) {
        CombinedContext current = this;
        while (true) {
            kotlin.coroutines.CoroutineContext.Element found = current.element.get(key);
            if (found != null) {
                return found;
            }
            if (!(current.left instanceof CombinedContext)) {
                return current.left.get(key);
            }
            current = (CombinedContext) current.left;
        }
    }

    /** Folds left first, then element. */
    @Override
    public Object fold(BinaryFunction operation, Object initial) {
        return operation.invoke(left.fold(operation, initial), element);
    }

    @Override
    public ContinuationInterceptor minusKey(ContextKey key) {
        if (element.get(key) != null) {
            return left;
        }
        ContinuationInterceptor newLeft = left.minusKey(key);
        if (newLeft == left) {
            return this;
        }
        return newLeft == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(newLeft, element);
    }

    @Override
    public int hashCode() {
        return left.hashCode() + element.hashCode();
    }

    @Override
    public String toString() {
        return "[" + fold(new BinaryFunction<Object, Object, Object>() {
            @Override
            public Object invoke(Object acc, Object e) {
                String text = (String) acc;
                return text.isEmpty() ? String.valueOf(e) : text + ", " + e;
            }
        }, "") + "]";
    }
}
