package requests;

import tasks.PendingRequest;

/**
 * A pending read of the product token: listener is told of success once the token has been read
 * and validated.
 */
public final class TokenRequest extends PendingRequest {
    public TokenRequest(Object listener) {
        super(listener);
    }
}
