package net.dalnora.app.util.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;

import net.dalnora.app.R;

/**
 * Signs the user in with Google through Play services: the client is connected while the screen
 * is started ({@link #connect}, {@link #disconnect}), {@link #signIn} opens Google's account
 * chooser and {@link #handleActivityResult} reads its result, handing the account's ID token
 * (for the server) or the failure to the listener.
 */
public class AuthHelper {

    /** Request code of Google's sign-in screen. */
    public static final int RC_GOOGLE_SIGN_IN = 9001;

    public interface GoogleSignInListener {
        void onGoogleConnectionFailed(int errorCode, String errorMessage);
    }

    public interface GoogleSignInResultListener {
        void onGoogleSignInSuccess(String idToken);

        void onGoogleSignInFailed();
    }

    private final GoogleApiClient apiClient;
    private final GoogleSignInResultListener resultListener;

    public <L extends GoogleSignInListener & GoogleSignInResultListener> AuthHelper(FragmentActivity activity, final L listener) {
        this.resultListener = listener;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        this.apiClient = new GoogleApiClient.Builder(activity)
                .addOnConnectionFailedListener(result ->
                        listener.onGoogleConnectionFailed(result.getErrorCode(), result.getErrorMessage()))
                .addApi(Auth.GOOGLE_SIGN_IN_API, options)
                .build();
    }

    public void connect() {
        apiClient.connect();
    }

    public void disconnect() {
        apiClient.disconnect();
    }

    public void signIn(Activity activity) {
        activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(apiClient), RC_GOOGLE_SIGN_IN);
    }

    /** False when the result is not Google's sign-in result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != RC_GOOGLE_SIGN_IN) {
            return false;
        }
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        GoogleSignInAccount account = result != null && result.isSuccess() ? result.getSignInAccount() : null;
        if (account != null && account.getIdToken() != null) {
            resultListener.onGoogleSignInSuccess(account.getIdToken());
        } else {
            resultListener.onGoogleSignInFailed();
        }
        return true;
    }
}
