package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Finds the views that a hand-written binding takes out of an inflated layout. */
public final class ChildViews {
    private ChildViews() {
    }

    /**
     * The view with {@code id} inside one of the children of {@code rootView}, or null when none
     * has it or {@code rootView} is not a ViewGroup.
     */
    public static View findViewByIdRecursive(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
