/*
 * Sheet callback that fires onDismiss once the drawer sheet is hidden or dragged far toward
 * hiding. Before firing, it unregisters itself from the host's BottomSheetBehavior, so later slide
 * and state events no longer reach it.
 */
package app.mainscreen.drawer;

import android.view.View;

import app.ui.func.ThunkFunction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetDismissCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final DrawerSheetController host;
    public final ThunkFunction onDismiss;

    public BottomSheetDismissCallback(DrawerSheetController drawerSheetController, ThunkFunction thunkFunction) {
        this.host = drawerSheetController;
        this.onDismiss = thunkFunction;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
        // A slide offset below -0.5 counts as dismissal, just like reaching state 5 in onStateChanged.
        if (slideOffset < -0.5d) {
            // Offsets run from -1 when hidden to 0 when collapsed, so -0.6 triggers here and -0.4
            // does not.
            this.host.getSheetBehavior().removeBottomSheetCallback(this);
            this.onDismiss.invoke();
        }
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        // 5 is the hidden sheet state.
        if (newState == 5) {
            this.host.getSheetBehavior().removeBottomSheetCallback(this);
            this.onDismiss.invoke();
        }
    }
}
