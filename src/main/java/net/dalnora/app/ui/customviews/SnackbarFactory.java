package net.dalnora.app.ui.customviews;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

/**
 * Makes the app's snackbars: a message on the given view's nearest suitable parent, for the given
 * duration (Snackbar.LENGTH_SHORT, LENGTH_LONG or LENGTH_INDEFINITE). The snackbar is returned
 * unshown, so callers can add an action before showing it.
 */
public final class SnackbarFactory {
    private SnackbarFactory() {
    }

    @NonNull
    public static Snackbar make(@NonNull View view, @NonNull CharSequence text, int duration) {
        return Snackbar.make(view, text, duration);
    }

    @NonNull
    public static Snackbar make(@NonNull View view, @StringRes int text, int duration) {
        return make(view, view.getResources().getText(text), duration);
    }

    /** Same as {@link #make(View, CharSequence, int)}. */
    @NonNull
    public static Snackbar create(@NonNull View view, @NonNull CharSequence text, int duration) {
        return make(view, text, duration);
    }

    @NonNull
    public static Snackbar create(@NonNull View view, @StringRes int text, int duration) {
        return make(view, text, duration);
    }

    /** Same as {@link #make(View, CharSequence, int)}. */
    @NonNull
    public static Snackbar createSnackbar(@NonNull View view, @NonNull CharSequence text, int duration) {
        return make(view, text, duration);
    }

    @NonNull
    public static Snackbar createSnackbar(@NonNull View view, @StringRes int text, int duration) {
        return make(view, text, duration);
    }
}
