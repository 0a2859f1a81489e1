/*
 * Animates prediction rows as they are added to the list. i queues each holder into
 * pendingAdditions when its animated or highlighted flag is set, otherwise into pendingRemovals. h
 * hands the pendingRemovals queue to super.i and starts a fade-in for the pendingAdditions queue
 * that slides each row down from dropdownOffset pixels above its place. The three lists are shared
 * by all the methods, and e and f snap any still-queued row to its final look so it is not left
 * transparent.
 */
package autocomplete;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import animation.EasingInterpolator;
import net.dalnora.app.R;

import com.google.android.libraries.places.internal.hi0;

import java.util.ArrayList;

public final class PredictionItemAnimator extends p_2 {
    public final ArrayList pendingAdditions;
    public final ArrayList pendingRemovals;
    public final ArrayList animatingAdditions;
    public final int dropdownOffset;

    public PredictionItemAnimator(Resources resources) {
        this.pendingAdditions = new ArrayList();
        this.pendingRemovals = new ArrayList();
        this.animatingAdditions = new ArrayList();
        // Pixel distance that each animated row starts above its final position.
        this.dropdownOffset = resources.getDimensionPixelSize(R.dimen.places_autocomplete_vertical_dropdown);
    }

    @Override
    public final void e(RecyclerView.ViewHolder holder) {
        try {
            super.e(holder);
            // Only a holder that is still queued is reset here; a holder that is already animating
            // is left to its animator.
            if (pendingAdditions.remove(holder) || pendingRemovals.remove(holder)) {
                View view = holder.itemView;
                view.setAlpha(1f);
                view.setTranslationY(0);
                c(holder);
            }

            // d() is called only once g() reports nothing left pending or running.
            if (!g()) {
                d();
            }
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }

    @Override
    public final void f() {
        try {
            // The loops run backward so removing by index does not shift entries not yet visited.
            for (int i = pendingAdditions.size() - 1; i >= 0; i--) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) pendingAdditions.get(i);
                View view = holder.itemView;

                view.setAlpha(1);
                view.setTranslationY(0);
                c(holder);
                pendingAdditions.remove(i);
            }
            for (int i = pendingRemovals.size() - 1; i >= 0; i--) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) pendingRemovals.get(i);

                holder.itemView.setAlpha(1);
                c(holder);
                pendingRemovals.remove(i);
            }
            for (int i = animatingAdditions.size() - 1; i >= 0; i--) {
                View view = ((RecyclerView.ViewHolder) animatingAdditions.get(i)).itemView;

                // Running animations are only canceled here; their holders stay in
                // animatingAdditions.
                view.animate().cancel();
            }
            super.f();
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }

    @Override
    public final boolean g() {
        try {
            // Reports work in progress while the superclass reports any, or while any of the three
            // lists is non-empty.
            return super.g() || !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !animatingAdditions.isEmpty();
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }

    @Override
    public final void h() {
        try {
            for (Object o : pendingRemovals) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
                super.i(holder);
            }
            pendingRemovals.clear();
            super.h();

            if (!pendingAdditions.isEmpty()) {
                // The queue is copied and cleared first, so the loop works on a snapshot and
                // pendingAdditions is already empty for the next pass.
                ArrayList pending = new ArrayList(pendingAdditions);

                pendingAdditions.clear();
                for (Object o : pending) {
                    RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) o;
                    View view = holder.itemView;

                    animatingAdditions.add(holder);
                    // Each row waits 67 ms more per unit of holder.d(); a d() of 3 gives e + 201
                    // ms, which staggers the rows.
                    long delay = e + (holder.d() * 67L);

                    view.setTranslationY(-dropdownOffset);
                    view.setAlpha(0);
                    ViewPropertyAnimator animator = view.animate();

                    // Cancelling first drops any animation already on the view before the 133 ms
                    // slide and fade is set up.
                    animator.cancel();
                    animator.translationY(0).alpha(1).setDuration(133L).setInterpolator(new EasingInterpolator(1)).setStartDelay(delay);
                    animator.setListener(new androidx.recyclerview.widget.k(this, view, holder, animator)).start();
                }
            }
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }

    @Override
    public final void i(RecyclerView.ViewHolder holder) {
        try {
            // e clears any earlier queued state for this holder, then alpha 0 hides the row until
            // h animates it in or passes it to the superclass.
            e(holder);
            holder.itemView.setAlpha(0);

            boolean animated = holder instanceof PredictionViewHolder;
            ArrayList removals = pendingRemovals;
            ArrayList additions = pendingAdditions;

            if (animated) {
                PredictionViewHolder predictionHolder = (PredictionViewHolder) holder;
                if (predictionHolder.animated) {
                    additions.add(predictionHolder);
                } else {
                    removals.add(predictionHolder);
                }
            } else {
                // A holder of any class other than PredictionViewHolder must be a
                // PredictionViewHolder2, and its highlighted flag chooses the queue.
                PredictionViewHolder2 categoryHolder = (PredictionViewHolder2) holder;
                if (categoryHolder.highlighted) {
                    additions.add(categoryHolder);
                } else {
                    removals.add(categoryHolder);
                }
            }
        } catch (Error | RuntimeException e) {
            hi0.b(e);
            throw e;
        }
    }
}
