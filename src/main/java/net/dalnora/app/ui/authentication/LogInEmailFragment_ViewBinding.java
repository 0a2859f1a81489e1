/*
 * Connects LogInEmailFragment's annotated fields and handlers to its layout. The constructor looks
 * up each view, stores it in the fragment, and attaches text watchers, an editor-action listener
 * and click listeners that call back into the fragment. The views and watchers it attached are
 * kept in fields so that unbind can detach exactly those listeners and clear the fragment's view
 * fields; unbind may run only once.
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

public class LogInEmailFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind sets it to null, which is how a second unbind is detected.
     */
    private LogInEmailFragment target;

    private View emailInputView;
    private TextWatcher emailTextWatcher;

    private View passwordInputView;
    private TextWatcher passwordTextWatcher;

    private View logInButtonView;
    private View forgotPasswordView;

    public LogInEmailFragment_ViewBinding(final LogInEmailFragment target, View source) {
        this.target = target;

        // Utils.findRequiredView and its variants fail when the id is missing from the layout, and
        // the quoted description names the field or method in that error.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.input_email, "field 'mEmailInput' and method 'afterTextChanged'");
        target.mEmailInput = Utils.castView(view, R.id.input_email, "field 'mEmailInput'", EditText.class);
        emailInputView = view;
        // Only afterTextChanged forwards. The email and password watchers both call the same
        // fragment method, so an edit in either field re-evaluates the log-in button.
        emailTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(emailTextWatcher);
        target.mEmailInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_email, "field 'mEmailInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.input_password, "field 'mPasswordInput', method 'passwordEditorAction', and method 'afterTextChanged'");
        target.mPasswordInput = Utils.castView(view, R.id.input_password, "field 'mPasswordInput'", EditText.class);
        passwordInputView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
                // Only the action id (p1) is passed on; the fragment's return value decides
                // whether the event counts as consumed.
                return target.passwordEditorAction(p1);
            }
        });
        passwordTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged();
            }
        };
        ((TextView) view).addTextChangedListener(passwordTextWatcher);
        target.mPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout_password, "field 'mPasswordInputLayout'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.button_log_in, "field 'mLogInButton' and method 'onLogInClick'");
        target.mLogInButton = Utils.castView(view, R.id.button_log_in, "field 'mLogInButton'", Button.class);
        logInButtonView = view;
        // ButterKnife's debouncing listener ignores clicks that arrive before the previous click
        // has been handled, so a double tap does not start two log-ins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLogInClick();
            }
        });
        // The forgot-password button has no field in the fragment; its view is kept here only so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.button_forgot_password, "method 'onForgotPasswordClick'");
        forgotPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onForgotPasswordClick();
            }
        });
    }

    @Override
    public void unbind() {
        LogInEmailFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the view fields keeps the fragment from holding views after unbinding.
        target.mToolbar = null;
        target.mEmailInput = null;
        target.mEmailInputLayout = null;
        target.mPasswordInput = null;
        target.mPasswordInputLayout = null;
        target.mLogInButton = null;

        ((TextView) emailInputView).removeTextChangedListener(this.emailTextWatcher);
        // The watcher was kept in a field so the exact instance could be removed just above; the
        // watcher and its view are now dropped.
        this.emailTextWatcher = null;
        emailInputView = null;

        ((TextView) passwordInputView).setOnEditorActionListener(null);
        ((TextView) passwordInputView).removeTextChangedListener(this.passwordTextWatcher);
        this.passwordTextWatcher = null;
        passwordInputView = null;

        // Click listeners are detached from both buttons so the views no longer call into the
        // fragment.
        logInButtonView.setOnClickListener(null);
        logInButtonView = null;
        forgotPasswordView.setOnClickListener(null);
        forgotPasswordView = null;
    }
}
