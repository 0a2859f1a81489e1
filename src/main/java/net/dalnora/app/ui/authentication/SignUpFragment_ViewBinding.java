/*
 * Connects a SignUpFragment to its inflated views and disconnects them on unbind. The constructor
 * fills the fragment's seven view fields. It attaches a text watcher to each of the name, email
 * and password fields, all calling the fragment's single afterTextChanged. It also forwards the
 * password field's editor actions to passwordEditorAction and button clicks, debounced, to
 * onSignupClick. unbind nulls the fields and removes every listener it added; it may run only once
 * per instance.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null as its already-cleared marker.
   */
  private SignUpFragment target;

  /**
   * The view references below exist only so unbind can detach the listeners added to them.
   */
  private View signUpButton;

  private View emailInput;

  /**
   * Each watcher is stored with its view because removeTextChangedListener needs the same instance
   * that was added.
   */
  private TextWatcher emailInputTextWatcher;

  private View passwordInput;

  private TextWatcher passwordInputTextWatcher;

  private View nameInput;

  private TextWatcher nameInputTextWatcher;

  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description string lists the field and method bound to this id, for the message thrown
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.input_name, "field 'mNameInput' and method 'afterTextChanged'");
    target.mNameInput = Utils.castView(view, R.id.input_name, "field 'mNameInput'", EditText.class);
    nameInput = view;
    // Each field gets its own watcher instance, but all three call the same fragment method, so
    // the form is re-checked on any edit.
    nameInputTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(nameInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.input_email, "field 'mEmailInput' and method 'afterTextChanged'");
    target.mEmailInput = Utils.castView(view, R.id.input_email, "field 'mEmailInput'", EditText.class);
    emailInput = view;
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
    // The password field carries three bindings: the field, the Done handler and the shared
    // text-change method.
    view = Utils.findRequiredView(source, R.id.input_password, "field 'mPasswordInput', method 'passwordEditorAction', and method 'afterTextChanged'");
    target.mPasswordInput = Utils.castView(view, R.id.input_password, "field 'mPasswordInput'", EditText.class);
    passwordInput = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns the fragment's result unchanged; passwordEditorAction returns false, so the
        // action stays unconsumed.
        return target.passwordEditorAction(actionId);
      }
    });
    passwordInputTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(passwordInputTextWatcher);
    target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'mPasswordInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.button_sign_up, "field 'mSignUpButton' and method 'onSignupClick'");
    // castView fails with a descriptive error if the view under this id is not a Button.
    target.mSignUpButton = Utils.castView(view, R.id.button_sign_up, "field 'mSignUpButton'", Button.class);
    signUpButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignupClick();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpFragment target = this.target;
    // A second unbind stops here rather than dereferencing the nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNameInput = null;
    target.mEmailInput = null;
    target.mEmailInputLayout = null;
    target.mPasswordInput = null;
    target.mPasswordInputLayout = null;
    target.mSignUpButton = null;

    ((TextView) nameInput).removeTextChangedListener(nameInputTextWatcher);
    // Removed from the field before being nulled; removal matches by instance.
    nameInputTextWatcher = null;
    nameInput = null;
    ((TextView) emailInput).removeTextChangedListener(emailInputTextWatcher);
    emailInputTextWatcher = null;
    emailInput = null;
    ((TextView) passwordInput).setOnEditorActionListener(null);
    ((TextView) passwordInput).removeTextChangedListener(passwordInputTextWatcher);
    passwordInputTextWatcher = null;
    // The password field is the only input with an editor-action listener, so only its listener is
    // cleared along with its watcher.
    passwordInput = null;
    // Drops the click listener's reference to the old fragment.
    signUpButton.setOnClickListener(null);
    signUpButton = null;
  }
}
