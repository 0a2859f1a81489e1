/*
 * Handles clicks on autocomplete fragment views, choosing one of three actions by the int fixed at
 * construction and acting on the fragment's k1. Action 0 calls A(); action 1 calls Z.zzD() and
 * then y(0, "") with an empty string; any other value reads the current text and selection end of
 * m1, calls Y.a(), passes both values to y, and then calls C.
 */
package autocomplete;

import android.view.View;

import com.google.android.libraries.places.internal.hi0;
import com.google.android.libraries.places.internal.ri0;
import com.google.android.libraries.places.internal.zi0;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.AutocompleteImplFragment;

public final class AutocompleteClickListener implements View.OnClickListener {
    public final int action;
    public final AutocompleteImplFragment fragment;

    public AutocompleteClickListener(AutocompleteImplFragment autocompleteImplFragment, int i) {
        this.action = i;
        this.fragment = autocompleteImplFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        // Action 0 is the only path outside the report-and-rethrow wrapper, so an exception from
        // A() propagates without being reported first.
        if (i == 0) {
            this.fragment.k1.A();
        } else if (i != 1) {
            AutocompleteImplFragment autocompleteImplFragment = this.fragment;
            try {
                zi0 controller = autocompleteImplFragment.k1;
                String query = autocompleteImplFragment.m1.getText().toString();
                int selectionEnd = autocompleteImplFragment.m1.getSelectionEnd();
                // Text and cursor are captured before Y.a() runs, so y receives the values as they
                // stood at the moment of the click.
                controller.Y.a();
                controller.y(selectionEnd, query);
                controller.C(ri0.h(4).a());
            } catch (Error | RuntimeException e) {
                // Report the failure before rethrowing it.
                hi0.b(e);
                throw e;
            }
        } else {
            AutocompleteImplFragment autocompleteImplFragment2 = this.fragment;
            try {
                zi0 controller = autocompleteImplFragment2.k1;
                controller.Z.zzD();
                controller.y(0, "");
            } catch (Error | RuntimeException e) {
                // Report the failure before rethrowing it.
                hi0.b(e);
                throw e;
            }
        }
    }
}
