/*
 * Shows a form that requests a password reset for an email address. The button is enabled while
 * the email field is non-empty. A click, or the keyboard's Done action, validates the address and
 * connectivity, sends the request, shows progress and disables the button. The result is reposted
 * to the main thread and ignored if the fragment is gone. Success shows a message, and two seconds
 * later notifies the host and navigates back. Failure marks the email field or shows an error. The
 * host context must implement ResetPassListener.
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

import net.dalnora.app.ui.base.BaseFragment;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.util.AuthErrors;
import net.dalnora.app.utils.InputValidator;
import net.dalnora.app.utils.KeyboardUtils;
import net.dalnora.logging.Logger;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.util.NetworkUtils;

public class ResetPassFragment extends BaseFragment {

  @SuppressWarnings("unused")
  DalnoraManager accountService;

  @BindView(R.id.toolbar) protected Toolbar mToolbar;
  @BindView(R.id.input_email) protected EditText mEmailInput;
  @BindView(R.id.input_layout_email) protected TextInputLayout mEmailInputLayout;
  @BindView(R.id.button_reset_password) protected Button mResetPasswordButton;

  /**
   * Created in onCreateView and bound to the main looper; every delayed focus, result post and
   * success notification goes through it, and onDetach cancels whatever is still pending.
   */
  private Handler handler;
  /**
   * Set in onAttach and nulled in onDetach, so a null value means the fragment has no host to
   * notify.
   */
  private ResetPassListener listener;

  public interface ResetPassListener {

    void onPasswordResetRequested(String email);
  }

  public static ResetPassFragment newInstance() {
    return new ResetPassFragment();
  }

  @Override
  public String getScreenName() {
    return "ResetPassword";
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

    final View rootView = inflateLayout(inflater, R.layout.fragment_reset_pass, container);
    setupToolbar(mToolbar);

    // A no-argument Handler binds to the calling thread's looper, which here is the main thread
    // running onCreateView.
    handler = new Handler();

    // Show the keyboard on the email field after a short delay.
    handler.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            focusEmailField();
          }
        },
        500);

    return rootView;
  }

  private void focusEmailField() {
    // The delayed post can fire after the user has already left the screen; the keyboard is only
    // raised while the fragment is resumed.
    if (isResumed()) {
      KeyboardUtils.showKeyboard(getContext(), mEmailInput);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Attaching to any context that does not implement ResetPassListener fails immediately with a
    // RuntimeException, not later when the result arrives.
    if (context instanceof ResetPassListener) {
      listener = (ResetPassListener) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement ResetPassListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
    // Cancels every pending runnable on this handler, including the 2000 ms notification, so
    // nothing runs against a detached fragment.
    handler.removeCallbacksAndMessages(null);
  }

  @SuppressWarnings("unused")
  @OnClick(R.id.button_reset_password)
  protected void onResetPasswordClick() {
    submitResetRequest();
  }

  @SuppressWarnings("unused")
  @OnEditorAction(R.id.input_email)
  protected boolean emailEditorAction(int actionId) {
    // Only the Done action submits, and only when the field has text; returning false leaves the
    // event unconsumed so the default IME handling still runs.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      if (!InputValidator.isEmpty(mEmailInput)) submitResetRequest();
    }
    return false;
  }

  @SuppressWarnings("unused")
  @OnTextChanged(R.id.input_email)
  protected void afterTextChanged() {
    // Tracks emptiness only, so "abc" enables the button; its format is checked on submit. This
    // also re-enables the button after an email error once the user edits the field.
    mResetPasswordButton.setEnabled(!InputValidator.isEmpty(mEmailInput));
  }

  private void submitResetRequest() {
    KeyboardUtils.hideKeyboard(getContext(), mEmailInput);
    final String email = mEmailInput.getText().toString().trim();
    final boolean isEmailValid = InputValidator.isValidEmail(email);

    if (!isEmailValid) {
      mEmailInputLayout.setError(getString(R.string.FormError_InvalidEmail));
      return;
    } else {
      // Clears an error left by an earlier failed attempt once the address passes validation.
      mEmailInputLayout.setError(null);
    }

    // The cast assumes the host is an AuthenticationActivity; any other host throws
    // ClassCastException here.
    final AuthenticationActivity activity = (AuthenticationActivity) getActivity();

    if (!NetworkUtils.isNetworkAvailable(getContext())) {
      activity.showError(getString(R.string.ActionSheet_OfflineMessage));
      return;
    }

    // The callback may run on any thread; it only captures values and forwards them to
    // onResetResult, which reposts them to the main thread.
    accountService.requestPasswordReset(
        email,
        (success, errorCode, errorMessage) -> onResetResult(email, success, errorCode, errorMessage));

    activity.showProgress(R.string.auth_requesting_password_reset);
    // Disabled while the request is in flight so it cannot be sent twice; handleResetResponse
    // re-enables it only for non-email errors.
    mResetPasswordButton.setEnabled(false);
  }

  // The response may arrive off the main thread, so it is handled through the handler.
  private void onResetResult(
      final String email, final boolean success, final int errorCode, final String errorMessage) {

    // errorMessage is not passed on; the text shown to the user comes from the errorCode resource
    // mapping instead.
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            dispatchResetResult(success, errorCode, email);
          }
        });
  }

  private void dispatchResetResult(boolean success, int errorCode, String email) {

    // If the fragment was removed while the request ran, the result is dropped and this fragment
    // does not hide the progress.
    if (!isAdded()) {
      return;
    }

    handleResetResponse(success, errorCode, email);
  }

  private void handleResetResponse(boolean success, int errorCode, final String email) {

    Logger.debug(tag, "handleRequestForgottenPasswordResponse: success: " + success + ", code: " + errorCode);

    final AuthenticationActivity activity = (AuthenticationActivity) getActivity();
    activity.hideProgress();

    if (success) {

      if (isAdded()) {
        SnackbarFactory.make(getView(),
                R.string.ActionSheet_ForgotPassword_SuccessMessage,
                0).show();
        // Leaving the screen is delayed 2000 ms so the success message is visible first; onDetach
        // cancels this if the fragment goes away sooner.
        handler.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                notifyPasswordReset(email);
              }
            },
            2000);
      }

    } else {

      final String errorMessageString = getString(AuthErrors.getErrorMessageRes(errorCode));
      // Email-related codes are shown inline under the field; all others go to the activity's
      // error display.
      final boolean invalidEmail = AuthErrors.isEmailError(errorCode);

      if (invalidEmail) {
        // The button stays disabled here; afterTextChanged re-enables it once the user edits the
        // address.
        mEmailInputLayout.setError(errorMessageString);
        mEmailInput.requestFocus();
      } else {
        activity.showError(errorMessageString);
        mResetPasswordButton.setEnabled(true);
      }
    }
  }

  private void notifyPasswordReset(String email) {
    // With no listener (after detach), neither the notification nor the back navigation happens.
    if (listener != null) {
      listener.onPasswordResetRequested(email);
      navigateBack();
    }
  }
}
