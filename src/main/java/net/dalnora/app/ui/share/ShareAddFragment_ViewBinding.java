/*
 * Binds ShareAddFragment's four view fields and routes the email field's editor actions and text
 * changes to onKeyboardSendClick and onEmailTextChange. The email view and the watcher instance
 * are kept in fields so unbind can remove exactly these listeners after nulling the fragment's
 * fields. unbind may run only once.
 */
package net.dalnora.app.ui.share;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.dalnora.app.R;

import com.google.android.material.textfield.TextInputLayout;

public class ShareAddFragment_ViewBinding implements Unbinder {

    private ShareAddFragment target;
    /**
     * One view backs three bindings (the field, the editor action and the text watcher), so it is
     * looked up once, and the quoted text names all three in the lookup error.
     */
    private View inputEmailView;
    private TextWatcher inputEmailTextWatcher;

    public ShareAddFragment_ViewBinding(final ShareAddFragment target, View source) {
        this.target = target;

        target.mSharingDescription = Utils.findRequiredViewAsType(source, R.id.sharing_privacy_description, "field 'mSharingDescription'", AppCompatTextView.class);
        target.mContactsList = Utils.findRequiredViewAsType(source, R.id.contactsList, "field 'mContactsList'", RecyclerView.class);
        target.mInputEmailLayout = Utils.findRequiredViewAsType(source, R.id.input_email_layout, "field 'mInputEmailLayout'", TextInputLayout.class);

        inputEmailView = Utils.findRequiredView(source, R.id.input_email, "field 'mInputEmail', method 'onKeyboardSendClick', and method 'onEmailTextChange'");
        // castView fails with an exception naming mInputEmail when the view is not an EditText.
        target.mInputEmail = Utils.castView(inputEmailView, R.id.input_email, "field 'mInputEmail'", EditText.class);

        ((TextView)inputEmailView).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Returns what onKeyboardSendClick returns, which is true, so every editor action
                // on the field is consumed.
                return target.onKeyboardSendClick();
            }
        });
        // Kept in a field because removeTextChangedListener needs the same instance that was
        // added.
        inputEmailTextWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback.
                // castParam casts the Editable to CharSequence and names the method and parameter
                // if the cast fails.
                target.onEmailTextChange(Utils.castParam(editable, "afterTextChanged", 0, "onEmailTextChange", 0, CharSequence.class));
            }

            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }
        };
        ((TextView)inputEmailView).addTextChangedListener(inputEmailTextWatcher);
    }

    @Override
    public void unbind() {
        ShareAddFragment target2 = this.target;
        if (target2 == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw. The listeners capture the
        // constructor's final target, so they must be removed below; otherwise they would keep
        // calling into a fragment whose view fields are null.
        this.target = null;

        target2.mSharingDescription = null;
        target2.mContactsList = null;
        target2.mInputEmailLayout = null;
        target2.mInputEmail = null;

        ((TextView)this.inputEmailView).setOnEditorActionListener(null);
        ((TextView)this.inputEmailView).removeTextChangedListener(this.inputEmailTextWatcher);
        this.inputEmailTextWatcher = null;
        this.inputEmailView = null;
    }
}
