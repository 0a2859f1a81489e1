/*
 * Item animator whose canReuseUpdatedViewHolder returns true for any holder, so a changed item
 * animates in its existing view holder.
 */
package app.jobs;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class AlwaysReusableItemAnimator extends DefaultItemAnimator {
    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
