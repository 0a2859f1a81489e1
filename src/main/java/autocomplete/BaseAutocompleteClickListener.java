/*
 * Handles clicks on base autocomplete fragment views by the action int given at construction.
 * Action 0 calls the fragment's g0(), action 1 calls A() on l1, and any other value calls Z.zzD()
 * and y(0, "") and then requests focus on o1. The numbering differs from
 * AutocompleteClickListener, where 0 calls A().
 */
package autocomplete;

import android.view.View;

import com.google.android.libraries.places.internal.hi0;
import com.google.android.libraries.places.internal.zi0;
import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;

public final class BaseAutocompleteClickListener implements View.OnClickListener {
    public final int action;
    public final BaseAutocompleteImplFragment fragment;

    public BaseAutocompleteClickListener(BaseAutocompleteImplFragment baseAutocompleteImplFragment, int i) {
        this.action = i;
        this.fragment = baseAutocompleteImplFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            this.fragment.g0();
        } else if (i != 1) {
            BaseAutocompleteImplFragment baseAutocompleteImplFragment = this.fragment;
            try {
                zi0 controller = baseAutocompleteImplFragment.l1;
                controller.Z.zzD();
                controller.y(0, "");
                // Focus is requested only after y returns; an exception in either earlier call
                // skips it.
                baseAutocompleteImplFragment.o1.requestFocus();
            } catch (Error | RuntimeException e) {
                // Report the failure before rethrowing it.
                hi0.b(e);
                throw e;
            }
        } else {
            this.fragment.l1.A();
        }
    }
}
