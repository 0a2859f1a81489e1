package app.account;

/**
 * Receives the outcome of an account request: creating an account or logging in. message is the
 * text to show (empty on success), code the server or local status (-1 when offline) and success
 * whether the user is now signed in.
 */
public interface AuthCallback {
    void onCreateAccountResult(String message, int code, boolean success);

    void onLogInResult(String message, int code, boolean success);
}
