package net.dalnora.ble.communication.exception;

import request.FailureReason;

public final class RequestFailedException extends Exception {
    public RequestFailedException(FailureReason reason) {
        // The reason is concatenated into the message. A null reason prints as "null".
        super("Request failed with reason " + reason + ".");
    }
}
