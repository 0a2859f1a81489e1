package coroutines;

import app.ui.func.BinaryFunction;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine context: a set of elements indexed by key. It is also a kotlin CoroutineContext,
 * so it can be handed to Kotlin code; the Kotlin operations go through the ones declared here.
 */
public interface ContinuationInterceptor extends CoroutineContext {

    /** The context holding the elements of both; those of context replace equal keys here. */
    ContinuationInterceptor plus(ContinuationInterceptor context);

    /** The element stored under key, or null. */
    CoroutineContext.Element get(ContextKey key);

    /** Folds the elements from the outermost, starting with initial. */
    Object fold(BinaryFunction operation, Object initial);

    /** This context without the element stored under key. */
    ContinuationInterceptor minusKey(ContextKey key);

    @Override
    @SuppressWarnings("unchecked")
    default <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return key instanceof ContextKey ? (E) get((ContextKey) key) : null;
    }

    @Override
    @SuppressWarnings("unchecked")
    default <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        BinaryFunction step = (acc, element) -> ((Function2<Object, Object, Object>) (Function2<?, ?, ?>) operation).invoke(acc, element);
        return (R) fold(step, initial);
    }

    @Override
    default CoroutineContext plus(CoroutineContext context) {
        return context instanceof ContinuationInterceptor ? plus((ContinuationInterceptor) context) : CoroutineContext.DefaultImpls.plus(this, context);
    }

    @Override
    default CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return key instanceof ContextKey ? minusKey((ContextKey) key) : this;
    }
}
