/*
 * Applies window insets to one stored view, picking the behavior by the mode given at
 * construction. Modes 0 and 2 turn the insets into margins, while 1 and any other value change
 * only the top padding. Every case returns the insets unchanged, so they still reach other
 * listeners and children.
 */
package autocomplete;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final int mode;
    public final View view;

    public InsetsListener(View view2, int i) {
        this.mode = i;
        this.view = view2;
    }

    @Override // android.view.View.OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view2, WindowInsets windowInsets) {
        switch (this.mode) {
            case 0:
                View view3 = this.view;
                // The cast throws ClassCastException if the view's params are not
                // MarginLayoutParams, and null params skip the update. Left and top come from the
                // system window insets, right and bottom from the stable insets.
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view3.getLayoutParams();
                if (marginLayoutParams != null) {
                    marginLayoutParams.setMargins(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
                    // The params are set back so the view requests a new layout with the changed
                    // margins.
                    view3.setLayoutParams(marginLayoutParams);
                }
                return windowInsets;
            case 1:
                View view4 = this.view;
                // Relative padding keeps start, end and bottom as they were, so only the top
                // changes and start and end stay correct in right-to-left layouts.
                view4.setPaddingRelative(view4.getPaddingStart(), windowInsets.getSystemWindowInsetTop(), view4.getPaddingEnd(), view4.getPaddingBottom());
                return windowInsets;
            case 2:
                View view5 = this.view;
                ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) view5.getLayoutParams();
                if (marginLayoutParams2 != null) {
                    marginLayoutParams2.setMargins(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(), windowInsets.getStableInsetRight(), windowInsets.getStableInsetBottom());
                    view5.setLayoutParams(marginLayoutParams2);
                }
                return windowInsets;
            default:
                View view6 = this.view;
                view6.setPaddingRelative(view6.getPaddingStart(), windowInsets.getSystemWindowInsetTop(), view6.getPaddingEnd(), view6.getPaddingBottom());
                return windowInsets;
        }
    }
}
