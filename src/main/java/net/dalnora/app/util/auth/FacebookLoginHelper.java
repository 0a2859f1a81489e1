package net.dalnora.app.util.auth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import net.dalnora.logging.Logger;

/**
 * Signs the user in with Facebook through the Facebook SDK: {@link #logIn} opens Facebook's log-in
 * and the listener gets the access token, which the server takes to sign the user in. The screen
 * hands each activity result to {@link #handleActivityResult}. A cancelled or failed log-in only
 * ends; the screen hides its progress when the result comes back.
 */
public class FacebookLoginHelper {

    private static final String TAG = "FacebookLoginHelper";

    public interface FacebookLoginListener {
        /** The user signed in with Facebook; accessToken is Facebook's token for the server. */
        void onSignInFacebook2(String accessToken);
    }

    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public void logIn(Activity activity, final FacebookLoginListener listener) {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                listener.onSignInFacebook2(result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                Logger.debug(TAG, "Facebook log-in cancelled");
            }

            @Override
            public void onError(FacebookException error) {
                Logger.error(TAG, "Facebook log-in failed", error);
            }
        });
        loginManager.logInWithReadPermissions(activity, Arrays.asList("public_profile", "email"));
    }

    /** True when the result was Facebook's log-in result. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
