package app.async;

/** Receives the values of a source one at a time. */
public interface Observer {
    void onNext(Object value);
}
