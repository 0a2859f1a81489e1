package coroutines;

import app.ui.func.BinaryFunction;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * An element of a coroutine context; on its own it is a context that holds only itself, under its
 * {@link #getKey() key}.
 */
public interface CoroutineContextElement extends ContinuationInterceptor, CoroutineContext.Element {

    @Override
    CoroutineKey getKey();

    /** This element when key is its own, else null. */
    default CoroutineContextElement get(CoroutineKey key) {
        return getKey().equals(key) ? this : null;
    }

    /** The empty context when key is this element's own, else this element. */
    default ContinuationInterceptor minusKey(CoroutineKey key) {
        return getKey().equals(key) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    default CoroutineContext.Element get(ContextKey key) {
        return key instanceof CoroutineKey ? get((CoroutineKey) key) : null;
    }

    @Override
    default ContinuationInterceptor minusKey(ContextKey key) {
        return key instanceof CoroutineKey ? minusKey((CoroutineKey) key) : this;
    }

    /** Folding a single element applies the operation once. */
    @Override
    default Object fold(BinaryFunction operation, Object initial) {
        return operation.invoke(initial, this);
    }

    @Override
    default <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key) {
        return ContinuationInterceptor.super.get(key);
    }

    @Override
    default <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return ContinuationInterceptor.super.fold(initial, operation);
    }

    @Override
    default CoroutineContext minusKey(CoroutineContext.Key<?> key) {
        return ContinuationInterceptor.super.minusKey(key);
    }
}
