/*
 * Holds a ConstraintLayout root and two Buttons for a layout picked by kind, which the constructor
 * stores unchecked.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoButtonBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    // Selects which layout this shared binding class stands for.
    public final int kind;

    /**
     * Both buttons share a type, so their order in the call alone decides which one becomes
     * firstButton.
     */
    public TwoButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button firstButton, @NonNull Button secondButton, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Every kind returns rootLayout, so any int kind works here without a cast or an
        // exception.
        switch (kind) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }
}
