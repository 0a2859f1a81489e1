package functional;

/**
 * Told once when a stream completes normally. Being an RxJava 1.x Action0 as well, it can be
 * handed to doOnCompleted directly.
 */
public interface CompletionCallback extends rx.functions.Action0 {
    void onComplete();

    @Override
    default void call() {
        onComplete();
    }
}
