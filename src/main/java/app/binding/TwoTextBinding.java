/*
 * Holds a ConstraintLayout root and two TextViews for a layout picked by kind, which the
 * constructor stores without checking.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    /**
     * Both texts share a type, so the argument order alone decides which one becomes firstText.
     */
    public TwoTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootLayout for kind 0 and for every other value, so getRoot never casts or
        // throws.
        switch (kind) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
