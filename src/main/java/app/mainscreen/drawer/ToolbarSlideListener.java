/*
 * One-shot layout listener that slides the toolbar into place: on its first layout change it
 * unregisters itself and animates translationY from -f() to 0 over 150 ms.
 */
package app.mainscreen.drawer;

import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.r1_2;

import app.anim.SlideAnimatorListener;

import net.dalnora.app.ui.common.DalnoraToolbar;

public final class ToolbarSlideListener implements View.OnLayoutChangeListener {

    public final DalnoraToolbar toolbar;

    public final r1_2 owner;

    public ToolbarSlideListener(DalnoraToolbar dalnoraToolbar, r1_2 holder) {
        this.toolbar = dalnoraToolbar;
        this.owner = holder;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing the listener first means later layout passes start no further animations.
        view.removeOnLayoutChangeListener(this);
        r1_2 holder = this.owner;
        DalnoraToolbar dalnoraToolbar = this.toolbar;
        // Example: f() returning 56 starts the toolbar 56 pixels above its resting position.
        float[] values = {-(float) holder.f(), 0.0f};
        ObjectAnimator animator = ObjectAnimator.ofFloat(dalnoraToolbar, "translationY", values).setDuration(150L);
        // A SlideAnimatorListener of kind 2 on the same holder receives this animation's
        // callbacks.
        animator.addListener(new SlideAnimatorListener(holder, 2));
        animator.start();
    }
}
