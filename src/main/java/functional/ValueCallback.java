package functional;

/**
 * Receives one value of a stream: an item, or for an error handler the Throwable. Being an
 * RxJava consumer as well, a callback can be handed to RxJava's subscribe directly.
 */
public interface ValueCallback extends io.reactivex.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
