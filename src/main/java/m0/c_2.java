package m0;

/**
 * Completion of an asynchronous task: c receives the result on success, n the cause on failure.
 */
public interface c_2 {
    void c(Object result);

    void n(Throwable error);
}
