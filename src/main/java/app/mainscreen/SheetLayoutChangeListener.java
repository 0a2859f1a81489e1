/*
 * One-shot layout listener that, after the view's next layout pass, places the backdrop and map
 * controls against toolbarHeight read from the main toolbar; anchorBottom picks between the two
 * placements.
 */
package app.mainscreen;

import android.view.View;

public final class SheetLayoutChangeListener implements View.OnLayoutChangeListener {

    public final MainScreenLayout owner;
    public final boolean anchorBottom;

    public SheetLayoutChangeListener(MainScreenLayout owner, boolean anchorBottom) {
        this.owner = owner;
        this.anchorBottom = anchorBottom;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself first makes the listener run only once; otherwise every later layout
        // would move the backdrop again.
        view.removeOnLayoutChangeListener(this);

        MainScreenLayout state = owner;

        int toolbarHeight = state.getMainToolbar().f();
        if (anchorBottom) {
            state.getBackdropContainer().setY(toolbarHeight);
            // Controls go below the backdrop: a backdrop height of 400 under a toolbarHeight of 56
            // gives 456.
            state.animateMapControls(state.getBackdropContainer().getHeight() + toolbarHeight);
        } else {
            // Without anchoring, controls move to toolbarHeight only if the backdrop is VISIBLE.
            if (state.getBackdropContainer().getVisibility() == 0) {
                state.animateMapControls(toolbarHeight);
            }
        }
    }
}
