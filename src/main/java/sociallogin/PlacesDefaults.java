package sociallogin;

import app.auth.facebook.AuthState;

/**
 * Defaults of PlacesViewModel, the social sign-in view model: its state starts at initialState,
 * the idle step before any sign-in was started.
 */
public final class PlacesDefaults {
    public static final AuthState initialState = new Idle();

    private PlacesDefaults() {
    }

    /** No social sign-in started yet. */
    public static final class Idle implements AuthState {
        @Override
        public String toString() {
            return "Idle";
        }
    }
}
