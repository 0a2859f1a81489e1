/*
 * Holds one AuthError as its payload, fixed at construction.
 */
package push2;

import app.events.AuthError;

public final class Envelope {

    public final AuthError payload;

    public Envelope(AuthError authError) {
        this.payload = authError;
    }
}
