/*
 * Callback for an operation that ends with either a result list or the exception that stopped it.
 */
package app.listener;

import java.util.List;

public interface ResultListener {

    void onSuccess(List friendTrackingSessions);

    void onError(Exception e2);
}
