/*
 * RecyclerView adapter base that keeps its items in an AsyncListDiffer created on first use and
 * can add one footer row after them. submitList hands lists to the differ, while getItemCount and
 * getItem both account for the footer.
 */
package app.recycler;

import app.permissions.ui.SwitchAction;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.List;

public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final DiffUtil.ItemCallback<T> diffCallback;
    public boolean showFooter;
    public final Lazy itemsLazy;

    public BaseListAdapter(DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
        // The lazy's initializer is a SwitchAction given this adapter and 23; getListHolder casts
        // the value it produces to AsyncListDiffer.
        this.itemsLazy = LazyKt.lazy(new SwitchAction(this, 23));
    }

    @Override
    public final int getItemCount() {
        // With showFooter on, a list of 5 gives 6 rows, and position 5 is the footer.
        int footer = this.showFooter ? 1 : 0;
        return getListHolder().getCurrentList().size() + footer;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public final AsyncListDiffer<T> getListHolder() {
        return (AsyncListDiffer<T>) this.itemsLazy.getValue();
    }

    public final Object getItem(int position) {
        // At the last position with a footer, the index drops by one, so position 5 of 6 rows
        // returns list item 4 instead of a footer entry.
        int index = getItemCount() - 1 == position && this.showFooter ? position - 1 : position;
        return getListHolder().getCurrentList().get(index);
    }

    public void submitList(List<? extends T> list) {
        getListHolder().submitList((List<T>) list);
    }
}
