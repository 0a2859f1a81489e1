package app.events;

/**
 * The element lost focus; state is the focus event this one ends.
 */
public final class AuthCallback implements AuthEvent {
    public final AuthAddEvent state;

    public AuthCallback(AuthAddEvent state) {
        this.state = state;
    }
}
