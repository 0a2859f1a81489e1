/*
 * Holds the views of a card row layout: a ConstraintLayout root, two TextViews and an ImageView.
 * The two constructors store the same fields; they differ only in the order of their view
 * arguments and in the kind each records.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardRowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView secondText;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    /**
     * Fixes kind 0, with the second TextView before the icon; the two TextViews sit side by side,
     * so swapping them compiles but binds each to the other's field.
     */
    public CardRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText, @NonNull TextView secondText, @NonNull ImageView iconView) {
        kind = 0;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.iconView = iconView;
    }

    /**
     * Fixes kind 1, taking the icon between the two TextViews.
     */
    public CardRowBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView firstText, @NonNull ImageView iconView, @NonNull TextView secondText) {
        kind = 1;
        this.rootLayout = rootLayout;
        this.firstText = firstText;
        this.iconView = iconView;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Every kind, 0 or any other, returns rootLayout, so getRoot never casts and never throws.
        switch (kind) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
