/*
 * Shows the soft keyboard implicitly when the watched view gains focus and hides it from that
 * view's window when focus leaves; if no InputMethodManager is available it does nothing.
 */
package autocomplete;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.libraries.places.internal.hi0;

public final class SoftKeyboardFocusListener implements View.OnFocusChangeListener {
    public final int variant;

    public SoftKeyboardFocusListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        try {
            InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
            if (imm == null) return;

            if (hasFocus) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            } else {
                // Hiding uses the window token of the view that lost focus, with no extra flags.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }
}
