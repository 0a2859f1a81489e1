package callbacks;

/** Receives one result value when the work it waits on finishes. */
public interface Callback {
    void onResult(Object result);
}
