/*
 * Callback that receives either a successful value or the Throwable of a failure.
 */
package app.concurrent.futures;

public interface ResultListener {
    void onSuccess(Object obj);

    void onFailure(Throwable th);
}
