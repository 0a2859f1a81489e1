/*
 * Checked exception whose message is "Request failed with reason " followed by the RequestStatus
 * string and a period.
 */
package net.dalnora.ble.communication.exception;

import app.ble.RequestStatus;

public final class RequestFailedException extends Exception {
    public RequestFailedException(RequestStatus reason) {
        super("Request failed with reason " + reason + ".");
    }
}
