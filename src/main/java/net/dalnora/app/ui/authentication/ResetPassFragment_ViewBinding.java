/*
 * Connects a ResetPassFragment to its inflated views and disconnects them on unbind. The
 * constructor fills the fragment's toolbar, email field, email layout and button fields. It
 * forwards the email field's editor actions to emailEditorAction and its text changes to
 * afterTextChanged. It forwards button clicks, debounced, to onResetPasswordClick. unbind nulls
 * those fields and removes each listener; it may run only once per instance.
 */
package net.dalnora.app.ui.authentication;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import com.google.android.material.textfield.TextInputLayout;

public class ResetPassFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which treats null as already cleared.
   */
  private ResetPassFragment target;

  private View resetPasswordButton;

  private View emailInput;

  /**
   * Kept so unbind can remove this exact watcher; removeTextChangedListener matches by instance,
   * so a new watcher would not detach the old one.
   */
  private TextWatcher emailInputTextWatcher;

  public ResetPassFragment_ViewBinding(final ResetPassFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves the field and both listeners; the description lists all three so a missing
    // view reports every binding that needed it.
    view = Utils.findRequiredView(source, R.id.input_email, "field 'mEmailInput', method 'emailEditorAction', and method 'afterTextChanged'");
    // castView fails with a descriptive error if the view found under this id is not an EditText.
    target.mEmailInput = Utils.castView(view, R.id.input_email, "field 'mEmailInput'", EditText.class);
    emailInput = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The fragment's return value is passed straight back; it returns false, so the action is
        // never consumed.
        return target.emailEditorAction(actionId);
      }
    });
    // Only afterTextChanged forwards to the fragment; the other two callbacks are required by
    // TextWatcher and left empty.
    emailInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.afterTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(emailInputTextWatcher);
    target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'mEmailInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_reset_password, "field 'mResetPasswordButton' and method 'onResetPasswordClick'");
    target.mResetPasswordButton = Utils.castView(view, R.id.button_reset_password, "field 'mResetPasswordButton'", Button.class);
    resetPasswordButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onResetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPassFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already nulled
    // emailInput.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mEmailInput = null;
    target.mEmailInputLayout = null;
    target.mResetPasswordButton = null;

    ((TextView) emailInput).setOnEditorActionListener(null);
    ((TextView) emailInput).removeTextChangedListener(emailInputTextWatcher);
    // Nulled only after removal from the view, since removal needs the same instance.
    emailInputTextWatcher = null;
    emailInput = null;
    // Drops the debouncing listener that holds the old fragment.
    resetPasswordButton.setOnClickListener(null);
    resetPasswordButton = null;
  }
}
