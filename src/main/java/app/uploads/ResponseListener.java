package app.uploads;

import java.util.Map;

/**
 * Receives a failed report upload: the request id, the HTTP status, the cause and the raw body
 * and headers of the answer (ProductReporter forwards it by kind).
 */
public interface ResponseListener {
    void reportError(String id, int status, Throwable error, byte[] body, Map headers);
}
