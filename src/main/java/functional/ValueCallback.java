package functional;

/**
 * Receives one value of a stream: an item, or for an error handler the Throwable. Being an
 * RxJava consumer (1.x Action1 and 2.x Consumer) as well, a callback can be handed to RxJava's
 * subscribe and doOnNext/doOnError directly.
 */
public interface ValueCallback extends io.reactivex.functions.Consumer<Object>, rx.functions.Action1<Object> {
    @Override
    void accept(Object value);

    @Override
    default void call(Object value) {
        accept(value);
    }
}
