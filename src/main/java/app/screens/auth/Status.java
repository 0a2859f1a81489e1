package app.screens.auth;

/**
 * The login screen's idle state: nothing submitted yet. LoginViewModel's uiState starts here.
 */
public final class Status implements LoginViewState {
    public static final Status INSTANCE = new Status();

    private Status() {
    }

    @Override
    public String toString() {
        return "Idle";
    }
}
