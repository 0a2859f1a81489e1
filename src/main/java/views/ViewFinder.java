package views;

import android.view.View;
import androidx.viewbinding.ViewBindings;

/** Looks up the child views that a layout's binding holds. */
public final class ViewFinder {
    private ViewFinder() {
    }

    /** The view with {@code id} among the descendants of {@code rootView}, or null. */
    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** The view with {@code id} among the descendants of {@code rootView}, or null. */
    public static View findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
