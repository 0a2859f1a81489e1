package functional;

/** Told once when a stream completes normally. */
public interface CompletionCallback {
    void onComplete();
}
