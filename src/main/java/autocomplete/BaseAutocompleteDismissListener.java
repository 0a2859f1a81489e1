/*
 * Sets the fragment's y1 to false whenever the dialog this listener is attached to is dismissed,
 * whether by cancel or by code, so the flag never stays true after dismissal.
 */
package autocomplete;

import android.content.DialogInterface;

import com.google.android.libraries.places.widget.internal.autocomplete.ui.BaseAutocompleteImplFragment;

public final class BaseAutocompleteDismissListener implements DialogInterface.OnDismissListener {
    public final BaseAutocompleteImplFragment fragment;

    public BaseAutocompleteDismissListener(BaseAutocompleteImplFragment baseAutocompleteImplFragment) {
        this.fragment = baseAutocompleteImplFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.y1 = false;
    }
}
