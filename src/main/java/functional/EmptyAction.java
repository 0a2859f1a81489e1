package functional;

/**
 * The handler that does nothing: stands for an item, error or completion handler that a
 * subscriber does not need. Use the shared instance {@link Actions#EMPTY}.
 */
public final class EmptyAction implements ValueCallback, CompletionCallback {

    EmptyAction() {
    }

    /** Ignores the value. */
    @Override
    public void accept(Object value) {
    }

    /** Ignores the completion. */
    @Override
    public void onComplete() {
    }
}
