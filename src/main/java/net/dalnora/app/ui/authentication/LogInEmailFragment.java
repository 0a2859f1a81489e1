/*
 * Email log-in screen. The log-in button is enabled only while both fields are non-empty; a submit
 * validates the email, checks connectivity and calls DalnoraManager.logIn. The result is posted to
 * the fragment's handler and, if the fragment is still added, leads either to the host's
 * navigateAfterAuth or to a field-level or dialog error. The host must implement
 * LogInEmailListener and also be an AuthenticationActivity, because getActivity() is cast to use
 * its progress, error and navigation methods.
 */
package net.dalnora.app.ui.authentication;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import net.dalnora.app.R;

import com.google.android.material.textfield.TextInputLayout;

import net.dalnora.logging.Logger;
import net.dalnora.app.util.AuthErrors;
import net.dalnora.app.utils.InputValidator;
import net.dalnora.app.utils.KeyboardUtils;
import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.model.util.NetworkUtils;
import net.dalnora.model.model.DalnoraManager;

public class LogInEmailFragment extends BaseFragment {

    DalnoraManager accountService;
    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;
    @BindView(R.id.input_email)
    protected EditText mEmailInput;
    @BindView(R.id.input_layout_email)
    protected TextInputLayout mEmailInputLayout;
    @BindView(R.id.input_password)
    protected EditText mPasswordInput;
    @BindView(R.id.input_layout_password)
    protected TextInputLayout mPasswordInputLayout;
    @BindView(R.id.button_log_in)
    protected Button mLogInButton;
    /**
     * Created in onCreateView. It carries the delayed keyboard show and the posted log-in result,
     * and onDetach clears it so neither runs after detaching.
     */
    private Handler handler;
    /**
     * Holds an email given to setEmail before the views were bound; applied in onStart, then
     * cleared.
     */
    private String pendingEmail;
    private LogInEmailListener listener;

    public static LogInEmailFragment newInstance() {
        return new LogInEmailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(inflater, R.layout.fragment_log_in_email, container);

        setupToolbar(mToolbar);

        handler = new Handler();

        // The keyboard opens after 500 ms and only if the fragment is still resumed by then, so
        // leaving quickly does not raise it on another screen.
        handler.postDelayed(() -> showKeyboard(), 500);

        return view;
    }

    private void showKeyboard() {
        if (isResumed()) {
            KeyboardUtils.showKeyboard(getContext(), mEmailInput);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (pendingEmail != null) {
            mEmailInput.setText(pendingEmail);
            pendingEmail = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws when the host does not implement the listener, so listener calls made while
        // attached need no null check.
        if (context instanceof LogInEmailListener) {
            listener = (LogInEmailListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement LogInEmailListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public String getScreenName() {
        return "LogInEmail";
    }

    @OnClick(R.id.button_forgot_password)
    protected void onForgotPasswordClick() {
        listener.onForgotPassword();
    }

    @OnClick(R.id.button_log_in)
    protected void onLogInClick() {
        attemptLogIn();
    }

    @OnEditorAction(R.id.input_password)
    protected boolean passwordEditorAction(int actionId) {
        // Done on the password field submits only when canSubmit allows it. Returning false leaves
        // the IME's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (canSubmit()) {
                attemptLogIn();
            }
        }

        return false;
    }

    @OnTextChanged({R.id.input_email, R.id.input_password})
    protected void afterTextChanged() {
        // Runs after every edit of either field. For example, with an email entered but an empty
        // password the button stays disabled.
        mLogInButton.setEnabled(canSubmit());
    }

    private boolean canSubmit() {
        return !InputValidator.isEmpty(mEmailInput)
                && !InputValidator.isEmpty(mPasswordInput, false);
    }

    private void attemptLogIn() {
        // Close soft keyboard
        KeyboardUtils.hideKeyboard(getContext(), mEmailInput);

        // Store values at the time of the login attempt.
        String email = mEmailInput.getText().toString().trim();
        // The email is trimmed but the password is kept exactly as typed, so spaces in it count.
        String password = mPasswordInput.getText().toString();

        // Clear previous errors
        mPasswordInputLayout.setError(null);

        // Check for a valid email address.
        if (!InputValidator.isValidEmail(email)) {
            // An invalid email only marks the email field; no request is sent and progress is not
            // shown.
            mEmailInputLayout.setError(getString(R.string.FormError_InvalidEmail));

        } else {
            mEmailInputLayout.setError(null);

            // This cast needs the host to be an AuthenticationActivity; it supplies the progress
            // and error display.
            final AuthenticationActivity authActivity = (AuthenticationActivity) getActivity();

            if (NetworkUtils.isOnline(getContext())) {
                accountService.logIn("Dalnora", email,
                        password, new DalnoraManager.UserServiceCallback() {
                            @Override
                            public void onResult(final boolean success, final int result, final String userAccessToken) {
                                // The result is posted to the handler, and the isAdded check drops
                                // results that arrive after the user has left this screen.
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The user may have navigated away.
                                        if (isAdded()) {

                                            handleSignInEvent(success, result);
                                        }
                                    }
                                });
                            }
                        });

                // Progress and the disabled button follow the call, so a second tap cannot start
                // another log-in while the first one runs.
                authActivity.showProgress(R.string.auth_logging_in_please_wait);
                mLogInButton.setEnabled(false);
            } else {
                authActivity.showError(getString(R.string.ActionSheet_OfflineMessage));
            }
        }
    }

    private void handleSignInEvent(boolean success, int result) {
        Logger.info(TAG, "handleSignInEvent: success: " + success + ", code: " + result);

        final AuthenticationActivity authActivity = (AuthenticationActivity) getActivity();
        authActivity.hideProgress();

        if (success) {
            authActivity.navigateAfterAuth();
        } else {
            final String errorMessage = getString(AuthErrors.getMessageResId(result));
            boolean emailError = AuthErrors.isEmailError(result);
            boolean passwordError = AuthErrors.isPasswordError(result);

            // AuthErrors decides which fields the code concerns. When both apply, the email layout
            // gets a single space, which gives it error styling without repeating the text, and
            // the message goes under the password. Field errors leave the button disabled until an
            // edit runs afterTextChanged again; only the general case re-enables it and shows a
            // dialog.
            if (emailError && passwordError) {
                mEmailInputLayout.setError(" ");
                mPasswordInputLayout.setError(errorMessage);
                mPasswordInput.requestFocus();
            } else if (emailError) {
                mEmailInputLayout.setError(errorMessage);
                mEmailInput.requestFocus();
            } else if (passwordError) {
                mPasswordInputLayout.setError(errorMessage);
                mPasswordInput.requestFocus();
            } else {
                authActivity.showError(errorMessage);
                mLogInButton.setEnabled(true);
            }
        }
    }

    /**
     * Before onCreateView binds the views, the email is kept in pendingEmail and written in
     * onStart; after binding it is written directly.
     */
    public void setEmail(String email) {
        if (mEmailInput != null) {
            mEmailInput.setText(email);
        } else {
            pendingEmail = email;
        }
    }

    public interface LogInEmailListener {

        /**
         * Called when the user wants to reset the password
         */
        void onForgotPassword();
    }

}
