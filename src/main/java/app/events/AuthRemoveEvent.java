package app.events;

/**
 * The pointer stopped hovering over the element; state is the hover event this one ends.
 */
public final class AuthRemoveEvent implements AuthEvent {
    public final AuthError state;

    public AuthRemoveEvent(AuthError state) {
        this.state = state;
    }
}
