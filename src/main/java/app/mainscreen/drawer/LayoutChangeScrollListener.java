/*
 * Layout listener that reports a new height to SheetHeightAction whenever the observed view's
 * height changes.
 */
package app.mainscreen.drawer;

import android.view.View;

import androidx.recyclerview.widget.r1_2;

import app.mainscreen.SheetHeightAction;

public final class LayoutChangeScrollListener implements View.OnLayoutChangeListener {

    public final SheetHeightAction owner;

    public final r1_2 holder;

    public LayoutChangeScrollListener(SheetHeightAction sheetHeightAction, r1_2 holder) {
        this.owner = sheetHeightAction;
        this.holder = holder;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (view.getHeight() != oldBottom - oldTop) {
            // Passes the height minus the holder's c: height 800 with c 120 sends 680. Layout
            // passes that leave the height unchanged send nothing.
            this.owner.invoke(Integer.valueOf(view.getHeight() - this.holder.c));
        }
    }
}
