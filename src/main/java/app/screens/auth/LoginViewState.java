package app.screens.auth;

/**
 * Common supertype of the login screen's states, such as a failed login or a Facebook log-in in
 * progress; it declares no members.
 */
public interface LoginViewState {
}
