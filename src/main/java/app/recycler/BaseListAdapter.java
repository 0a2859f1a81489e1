package app.recycler;

import app.permissions.ui.SwitchAction;

import androidx.datastore.preferences.protobuf.j1_2;
import androidx.recyclerview.widget.b2_2;
import androidx.recyclerview.widget.g_2;
import androidx.recyclerview.widget.z0_2;

import core.Lazy;

import java.util.List;

public abstract class BaseListAdapter<T> extends z0_2 {
    public final androidx.recyclerview.widget.b_2 diffCallback;
    public boolean showFooter;
    public final Lazy itemsLazy;

    public BaseListAdapter(androidx.recyclerview.widget.b_2 diffCallback) {
        this.diffCallback = diffCallback;
        // The list holder is created on first use, not here.
        this.itemsLazy = j1_2.B(new SwitchAction(this, 23));
    }

    @Override
    public final int a() {
        // The count is the list size plus one while showFooter is set. For example, 3 items give
        // 4.
        int footer = this.showFooter ? 1 : 0;
        return getListHolder().f.size() + footer;
    }

    @Override
    public void f(b2_2 holder, int position) {
    }

    public final g_2 getListHolder() {
        return (g_2) this.itemsLazy.getValue();
    }

    public final Object getItem(int position) {
        int index = a() == position && this.showFooter ? position - 1 : position;
        return getListHolder().f.get(index);
    }

    public void submitList(List<? extends T> list) {
        getListHolder().b(list);
    }
}
