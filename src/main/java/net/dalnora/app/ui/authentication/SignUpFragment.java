/*
 * Shows a sign-up form with name, email and password fields. The button is enabled only while all
 * three fields are non-empty. A click, or Done on the password field, validates the email and
 * password formats and connectivity. It then calls accountService.signUp, shows progress and
 * disables the button. The result is reposted to the main thread and ignored if the fragment is
 * gone. Success hands control to the activity; failure marks the email field, the password field
 * or both, or shows a general error.
 */
package net.dalnora.app.ui.authentication;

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

import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.util.AuthErrors;
import net.dalnora.app.utils.InputValidator;
import net.dalnora.app.utils.KeyboardUtils;
import net.dalnora.logging.Logger;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.util.NetworkUtils;

public class SignUpFragment extends BaseFragment {

  @BindView(R.id.toolbar) protected Toolbar mToolbar;
  @BindView(R.id.input_name) protected EditText mNameInput;
  @BindView(R.id.input_email) protected EditText mEmailInput;
  @BindView(R.id.input_layout_email) protected TextInputLayout mEmailInputLayout;
  @BindView(R.id.input_password) protected EditText mPasswordInput;
  @BindView(R.id.input_layout_password) protected TextInputLayout mPasswordInputLayout;
  @BindView(R.id.button_sign_up) protected Button mSignUpButton;

  /**
   * Dereferenced without a null check in submitSignUp, so it must be set before a valid, online
   * submit reaches signUp.
   */
  DalnoraManager accountService;

  /**
   * Created in onCreateView on the main thread and used for the delayed focus and for reposting
   * the sign-up result; onDetach clears all pending posts.
   */
  private Handler handler;

  public static SignUpFragment newInstance() {
    return new SignUpFragment();
  }

  @Override
  public String getScreenName() {
    return "SignUp";
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    final View rootView = inflateLayout(inflater, R.layout.fragment_signup, container);
    setupToolbar(mToolbar);

    handler = new Handler();

    // Show the keyboard on the name field after a short delay.
    handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
          focusNameField();
          }
        },
        500);

    return rootView;
  }

  private void focusNameField() {
    // The 500 ms post can fire after the screen is left; the keyboard only appears while the
    // fragment is resumed.
    if (isResumed()) {
      KeyboardUtils.showKeyboard(getContext(), mNameInput);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cancels a pending focus or result post so neither runs on a detached fragment.
    handler.removeCallbacksAndMessages(null);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.button_sign_up)
  protected void onSignupClick() {
    submitSignUp();
  }

  @SuppressWarnings("unused")
  @OnEditorAction(R.id.input_password)
  protected boolean passwordEditorAction(int actionId) {
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      // Done on the password field submits only when all three fields have text; false leaves the
      // event to the default IME handling.
      if (isFormValid()) submitSignUp();
    }
    return false;
  }

  @SuppressWarnings("unused")
  @OnTextChanged({R.id.input_name, R.id.input_email, R.id.input_password})
  protected void afterTextChanged() {
    // Called by the watchers on all three fields, so typing in any of them re-evaluates the
    // button, including after a field error left it disabled.
    mSignUpButton.setEnabled(isFormValid());
  }

  private boolean isFormValid() {
    // Only emptiness is checked here; email and password format rules are applied later in
    // submitSignUp.
    return !InputValidator.isEmpty(mNameInput)
            && !InputValidator.isEmpty(mEmailInput)
            && !InputValidator.isEmpty(mPasswordInput, false);
  }

  private void submitSignUp() {
    // The keyboard is hidden using the password field, the last field and the one Done is bound
    // to.
    KeyboardUtils.hideKeyboard(getContext(), mPasswordInput);
    final String name = mNameInput.getText().toString().trim();
    final String email = mEmailInput.getText().toString().trim();
    // Unlike name and email, the password is not trimmed, so surrounding spaces are validated and
    // sent as typed.
    final String password = mPasswordInput.getText().toString();

    // Both checks run before returning, so an invalid email and an invalid password show both
    // errors at once instead of one per attempt.
    boolean hasErrors = false;

    if (!InputValidator.isValidEmail(email)) {
      mEmailInputLayout.setError(getString(R.string.FormError_InvalidEmail));
      hasErrors = true;
    } else {
      mEmailInputLayout.setError(null);
    }

    if (!InputValidator.isValidPassword(password)) {
      // The error shown is the password hint text, which reads as the rule the password failed.
      mPasswordInputLayout.setError(getString(R.string.Form_PasswordHint));
      hasErrors = true;
    } else {
      mPasswordInputLayout.setError(null);
    }

    if (hasErrors) {
      return;
    }

    // The cast assumes the host is an AuthenticationActivity; any other host throws
    // ClassCastException.
    final AuthenticationActivity activity = (AuthenticationActivity) getActivity();

    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      activity.showError(getString(R.string.ActionSheet_OfflineMessage));
      return;
    }

    // The callback may arrive on any thread; it only forwards its values to onSignUpResult, which
    // reposts them.
    accountService.signUp(
        name,
        email,
        password,
        "",
        (success, errorCode, errorMessage) -> onSignUpResult(success, errorCode, errorMessage));

    activity.showProgress(R.string.auth_signing_up_please_wait);
    // Disabled until a result arrives, so a second tap cannot send a duplicate sign-up.
    mSignUpButton.setEnabled(false);
  }

  // The response may arrive off the main thread, so it is handled through the handler.
  private void onSignUpResult(
      final boolean success, final int errorCode, final String errorMessage) {

    // errorMessage is not forwarded; the user sees the resource mapped from errorCode instead.
    handler.post(
        new Runnable() {
          @Override
          public void run() {
          dispatchSignUpResult(success, errorCode);
          }
        });
  }

  private void dispatchSignUpResult(boolean success, int errorCode) {

    // A result for a fragment that has been removed is dropped, and the progress it showed is not
    // hidden here.
    if (!isAdded()) {
      return;
    }

    handleSignUpResponse(success, errorCode);
  }

  private void handleSignUpResponse(boolean success, int errorCode) {

    Logger.debug(tag, "handleSignUpResponse: success: " + success + ", code: " + errorCode);

    final AuthenticationActivity activity = (AuthenticationActivity) getActivity();
    activity.hideProgress();

    if (success) {

      // On success the activity decides where to go next; this fragment does nothing further.
      activity.navigateAfterAuth();

    } else {

      final String errorMessageString = getString(AuthErrors.getErrorMessageRes(errorCode));
      final boolean invalidEmail = AuthErrors.isEmailError(errorCode);
      final boolean invalidPassword = AuthErrors.isPasswordError(errorCode);

      // Checked before the single-field cases, because a code that matches both would otherwise be
      // reported only as an email error.
      if (invalidEmail && invalidPassword) {

        // Mark the email field as well, the message is shown once under the password.
        mEmailInputLayout.setError(" ");
        mPasswordInputLayout.setError(errorMessageString);
        // Focus goes to the email field, the first of the two marked fields in the form.
        mEmailInput.requestFocus();

      } else if (invalidEmail) {

        mEmailInputLayout.setError(errorMessageString);
        mEmailInput.requestFocus();

      } else if (invalidPassword) {

        mPasswordInputLayout.setError(errorMessageString);
        mPasswordInput.requestFocus();

      } else {

        activity.showError(errorMessageString);
        // Re-enabled only for errors that are not tied to a field; after a field error, the button
        // returns once an edit makes afterTextChanged see a complete form.
        mSignUpButton.setEnabled(true);
      }
    }
  }
}
