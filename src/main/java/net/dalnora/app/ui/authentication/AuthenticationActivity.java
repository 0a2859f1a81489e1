/*
 * Runs the sign-in and sign-up flow. A landing fragment is shown first, and the fragments it
 * pushes (provider picker, email log-in, sign-up, password reset) call back into this activity
 * through the listener interfaces it implements. Facebook and Google sign-in go through two
 * helpers that deliver an ID token, which is passed to DalnoraManager.authenticate with a provider
 * name; email log-in is started by LogInEmailFragment, which reuses this activity's progress and
 * error methods. Back-end results share one progress dialog and end either in navigateAfterAuth or
 * in an error dialog, which is held in pendingErrorMessage while the activity is not resumed.
 */
package net.dalnora.app.ui.authentication;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import net.dalnora.app.R;

import net.dalnora.logging.Logger;
import net.dalnora.app.util.AuthErrors;
import net.dalnora.app.utils.KeyboardUtils;
import net.dalnora.app.util.auth.AuthHelper;
import net.dalnora.app.util.auth.FacebookLoginHelper;
import net.dalnora.app.ui.authentication.landing.LandingFragment;
import net.dalnora.app.ui.authentication.landing.LandingPageFragment;
import net.dalnora.app.ui.base.BaseActivity;
import net.dalnora.app.ui.error.ErrorDialog;
import net.dalnora.app.ui.dialogs.DialogFactory;
import net.dalnora.app.ui.util.FragmentHelper;
import net.dalnora.app.ui.guide.GuideHelper;
import net.dalnora.app.ui.guide.GuidePickerActivity;
import net.dalnora.app.ui.main.base.DalnoraActivity;
import net.dalnora.app.ui.settings.privacy.PrivacySettingsActivity;
import net.dalnora.model.util.NetworkUtils;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.net.ServerConfig;

public class AuthenticationActivity extends BaseActivity implements FacebookLoginHelper.FacebookLoginListener,
        AuthHelper.GoogleSignInListener, AuthHelper.GoogleSignInResultListener,
        LogInEmailFragment.LogInEmailListener, ProviderPickerFragment.OnAuthenticateListener,
        ResetPassFragment.ResetPassListener, LandingFragment.OnLandingFragmentListener {
    /**
     * One dialog is created lazily by showProgress and reused by every later call, including calls
     * from LogInEmailFragment through the package-private showProgress and hideProgress.
     */
    private ProgressDialog progressDialog;

    /**
     * Error message that could not be shown yet; it is shown once the fragments are resumed.
     */
    private String pendingErrorMessage;

    /**
     * Facebook log-in helper; onActivityResult passes every result to it first, before super and
     * before the Google helper.
     */
    private FacebookLoginHelper authHelper;
    private AuthHelper googleSignInHelper;

    /**
     * Created in onCreate on the main thread, so sign-in results posted to it run on the UI
     * thread.
     */
    private Handler uiHandler;

    /**
     * Intent extra read in onCreate; when true, an alert about the expired session is shown over
     * the landing screen.
     */
    private static final String EXTRA_KEY_EXPIRED = "extra_expired";

    public static Intent createIntent(Context context) {
        return new Intent(context, AuthenticationActivity.class);
    }

    /**
     * With expired set to false this behaves like createIntent, because onCreate reads the extra
     * with a false default.
     */
    public static Intent createExpiredSessionIntent(Context context, boolean expired) {
        Intent intent = new Intent(context, AuthenticationActivity.class);
        intent.putExtra(EXTRA_KEY_EXPIRED, expired);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before setContentView and showLandingScreen, so the callback is in place
        // before the first fragment view is created and can release the postponed enter
        // transition.
        setupFragmentCallbacks();

        setContentView(R.layout.activity_setup);

        ButterKnife.bind(this);

        showLandingScreen();

        this.uiHandler = new Handler();
        this.authHelper = new FacebookLoginHelper();
        // The activity passes itself twice because it implements both GoogleSignInListener and
        // GoogleSignInResultListener.
        this.googleSignInHelper = new AuthHelper(this, this);

        // Intents from createIntent lack the extra and show no alert; the alert's OK button has no
        // handler and only dismisses it.
        if (getIntent().getBooleanExtra(EXTRA_KEY_EXPIRED, false)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.Alert_SessionExpired_Title)
                    .setMessage(R.string.Alert_SessionExpired_Message)
                    .setNeutralButton(R.string.Alert_OKButtonTitle, null)
                    .create().show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Connect here and disconnect in onStop, so the Google helper is connected only between
        // onStart and onStop.
        googleSignInHelper.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();

        googleSignInHelper.disconnect();
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Replays an error that showError stored while the activity was not resumed, then clears
        // it so it is shown once.
        if (pendingErrorMessage != null) {
            showError(pendingErrorMessage);
            pendingErrorMessage = null;
        }
    }

    @Override
    protected void injectDependencies() {
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    private void setupFragmentCallbacks() {
        // Hold the enter transition until the landing page view has been created
        ActivityCompat.postponeEnterTransition(this);

        // The true flag also reports fragments in child fragment managers. Once a
        // LandingPageFragment view exists, the transition starts and the callback unregisters
        // itself, so later fragment views do not trigger it again.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                if (f instanceof LandingPageFragment) {
                    ActivityCompat.startPostponedEnterTransition(f.getActivity());
                    fm.unregisterFragmentLifecycleCallbacks(this);
                }
            }
        }, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the Google helper returns true, its listener callbacks settle the progress dialog;
        // any result it does not take hides the dialog here.
        authHelper.handleActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debug(TAG, "onActivityResult: " + requestCode + ":" + resultCode + ":" + data);

        if (googleSignInHelper.handleActivityResult(requestCode, resultCode, data)) {
            return;
        } else {
            hideProgress();
        }
    }

    @Override
    public String getScreenName() {
        return "Authentication";
    }

    @Override
    public void onBackPressed() {
        // Progress is hidden first, so a sign-in dialog does not stay over the screen being left.
        // With an empty back stack the keyboard is closed and the activity finishes; otherwise the
        // top fragment is popped.
        hideProgress();
        if (FragmentHelper.isBackStackEmpty(getSupportFragmentManager())) {
            KeyboardUtils.hideKeyboard(this);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means the options menu is not displayed.
        super.onCreateOptionsMenu(menu);

        return false;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // make sure the menu shows the currently selected server
        final String serverUrl = ServerConfig.getServerUrl(this);

        // Each server item is checked only when the stored URL exactly equals the string that
        // onOptionsItemSelected writes for it, so any other URL leaves all three unchecked. Items
        // are null-checked because the menu need not contain them.
        MenuItem productionItem = menu.findItem(R.id.action_menu_dev_switch_to_server_production);
        if (productionItem != null) {
            productionItem.setChecked(serverUrl.equals("https://api.vendor.example/v2/"));
        }

        MenuItem devItem = menu.findItem(R.id.action_menu_dev_switch_to_server_staging);
        if (devItem != null) {
            devItem.setChecked(serverUrl.equals("https://staging.vendor.example/v2/"));
        }

        MenuItem sandboxItem = menu.findItem(R.id.action_menu_dev_switch_to_server_sandbox);
        if (sandboxItem != null) {
            sandboxItem.setChecked(serverUrl.equals("https://api-sandbox.vendor.example/v2/"));
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation acts like back. Each server item stores its base URL through ServerConfig
        // and confirms with a long toast; nothing here restarts the activity or signs the user in
        // again.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.action_menu_dev_switch_to_server_production) {
            ServerConfig.setServerUrl(this, "https://api.vendor.example/v2/");
            Toast.makeText(this, R.string.toast_switched_server_to_production, Toast.LENGTH_LONG).show();

            return true;
        } else if (item.getItemId() == R.id.action_menu_dev_switch_to_server_staging) {
            ServerConfig.setServerUrl(this, "https://staging.vendor.example/v2/");
            Toast.makeText(this, R.string.toast_switched_server_to_staging, Toast.LENGTH_LONG).show();

            return true;
        } else if (item.getItemId() == R.id.action_menu_dev_switch_to_server_sandbox) {
            ServerConfig.setServerUrl(this, "https://api-sandbox.vendor.example/v2/");
            Toast.makeText(this, R.string.toast_switched_server_to_sandbox, Toast.LENGTH_LONG).show();

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onAuthenticateWithFacebook2() {
        Logger.debug(TAG, "onAuthenticateWithFacebook()");

        // Connectivity is checked before starting; when offline only the error dialog appears and
        // the Facebook helper is never called.
        if (NetworkUtils.isOnline(this)) {
            authHelper.logIn(this, this);
        } else {
            showError(getString(R.string.ActionSheet_OfflineMessage));
        }
    }

    @Override
    public void onSignInFacebook2(String idToken) {
        Logger.debug(TAG, "onSignInFacebook()");

        // Progress is shown before the request, and handleSignInResult hides it once
        // DalnoraManager reports back. The access token passed to the callback is not used here.
        showProgress(R.string.auth_logging_in_please_wait);

        dalnoraManager.authenticate("facebook", idToken, new DalnoraManager.UserServiceCallback() {
            @Override
            public void onResult(boolean success, int result, String userAccessToken) {
                handleSignInResult(success, result);
            }
        });
    }

    @Override
    public void onAuthenticateWithGoogle2() {
        Logger.debug(TAG, "onAuthenticateWithGoogle()");

        // Same offline guard as the Facebook path, so the Google helper starts sign-in only when
        // online.
        if (NetworkUtils.isOnline(this)) {
            googleSignInHelper.signIn(this);
        } else {
            showError(getString(R.string.ActionSheet_OfflineMessage));
        }
    }

    @Override
    public void onGoogleConnectionFailed(int errorCode, String errorMessage) {
        // A connection failure only hides progress; the user sees no error dialog.
        Logger.debug(TAG, "onGoogleApiConnectionFailed");
        hideProgress();
    }

    @Override
    public void onGoogleSignInSuccess(String idToken) {
        Logger.debug(TAG, "onGoogleSignInSuccessful");

        showProgress(R.string.auth_logging_in_please_wait);
        // Same flow as Facebook, with the provider name "google" and the token from the Google
        // helper.
        dalnoraManager.authenticate("google", idToken, new DalnoraManager.UserServiceCallback() {
            @Override
            public void onResult(boolean success, int result, String userAccessToken) {
                handleSignInResult(success, result);
            }
        });
    }

    @Override
    public void onGoogleSignInFailed() {
        Logger.debug(TAG, "onGoogleSignInFailed");
        // A failed Google sign-in also just hides progress, with no message shown.
        hideProgress();
    }

    @Override
    public void onLogInClicked() {
        Logger.debug(TAG, "onLogInClicked");

        // Log-in and sign-up open the same picker fragment, which differs only in its sign-up
        // flag; that flag sets the title and text and decides which email screen the picker asks
        // for.
        FragmentHelper.showFragment(
                this, ProviderPickerFragment.newInstance(false), 0, true);
    }

    @Override
    public void onSignUpClicked() {
        Logger.debug(TAG, "onSignUpClicked");

        FragmentHelper.showFragment(
                this, ProviderPickerFragment.newInstance(true), 0, true);
    }

    @Override
    public void onLogInWithEmail() {
        Logger.debug(TAG, "onLogInWithEmail");

        // The email screens are pushed with the same showFragment arguments as the picker.
        FragmentHelper.showFragment(
                this, LogInEmailFragment.newInstance(), 0, true);
    }

    @Override
    public void onSignUpWithEmail() {
        Logger.debug(TAG, "onSignUpWithEmail");

        FragmentHelper.showFragment(
                this, SignUpFragment.newInstance(), 0, true);
    }

    @Override
    public void onForgotPassword() {
        Logger.debug(TAG, "onForgotPasswordClicked");

        FragmentHelper.showFragment(
                this, ResetPassFragment.newInstance(), 0, true);
    }

    @Override
    public void onPasswordResetRequested(String email) {
        // When the reset screen was opened from the log-in screen's forgot-password button, the
        // log-in fragment is found here and its email is prefilled. The instanceof test also skips
        // the case where no such fragment is found.
        Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), LogInEmailFragment.class);
        if (fragment instanceof LogInEmailFragment) {
            ((LogInEmailFragment) fragment).setEmail(email);
        }
    }

    /**
     * Opens the next screen after a successful sign-in.
     */
    public void navigateAfterAuth() {
        // Privacy acceptance is checked first, so a user who has not accepted goes to privacy
        // settings even when the guide would apply; only users who have accepted reach the guide
        // picker or the main activity.
        if (dalnoraManager.getPrivacySettings().isAccepted()) {
            if (GuideHelper.shouldShowGuide(
                    this, AuthenticationActivity.this.dalnoraManager)) {
                startActivity(GuidePickerActivity.createIntent(this));
            } else {
                startActivity(DalnoraActivity.newIntent(this));
            }
        } else {
            startActivity(PrivacySettingsActivity.createIntent(this));
        }

        // Finishing removes the authentication screen, so pressing back on the next screen does
        // not return here.
        finish();
    }

    /**
     * Creates the dialog on first use; later calls only change its message and show it again if
     * hidden, unless the activity is finishing. For example, a Google attempt after a failed
     * Facebook attempt reuses the same dialog with new text.
     */
    void showProgress(int messageResId) {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createProgressDialog(this, -1, messageResId);
            progressDialog.show();
        } else {
            progressDialog.setMessage(getString(messageResId));

            // show if hidden
            if (progressDialog != null && !progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        }
    }

    void hideProgress() {
        // hide if visible
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    void showError(String errorMsg) {
        // The dialog is shown only while the activity is resumed; otherwise the message waits for
        // onResumeFragments. A second call before resuming overwrites the first, so only the
        // latest message is kept.
        if (isActivityResumed()) {
            ErrorDialog.newInstance(errorMsg)
                    .show(getSupportFragmentManager(), "err_dialog");
        } else {
            this.pendingErrorMessage = errorMsg;
        }
    }

    private void handleSignInResult(final boolean success, final int errorCode) {
        try {
            // The outcome is posted to uiHandler, so the navigation or dialog runs on the main
            // thread whichever thread DalnoraManager reports on. On failure, AuthErrors maps the
            // result code to a string resource. Progress is hidden after either branch.
            uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (success) {
                        navigateAfterAuth();
                    } else {
                        final String errorMessage = getString(AuthErrors.getMessageResId(errorCode));
                        showError(errorMessage);
                    }

                    hideProgress();
                }
            });

        } catch (Exception e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    private void showLandingScreen() {
        Logger.debug(TAG, "showLandingScreen");

        // No landing fragment is added when FragmentHelper already reports a fragment, so a
        // recreated activity that kept its fragments does not get a second landing screen.
        if (!FragmentHelper.hasFragment(this)) {
            FragmentHelper.showFragment(this, LandingFragment.newInstance());
        }
    }
}
