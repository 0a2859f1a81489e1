package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout item_list. */
public final class ItemListBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView items;

    @NonNull
    public final DetailListBinding layoutEmpty;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    public ItemListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView items, @NonNull DetailListBinding layoutEmpty, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.items = items;
        this.layoutEmpty = layoutEmpty;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.items;
        androidx.recyclerview.widget.RecyclerView items = ViewBindings.findChildViewById(rootView, id);
        if (items == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.layout_empty;
        androidx.core.widget.NestedScrollView layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
        if (layoutEmptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addNewDevice;
        android.widget.Button addNewDevice = ViewBindings.findChildViewById(layoutEmptyView, id);
        if (addNewDevice == null) {
            throw new NullPointerException("Missing required view with ID: " + layoutEmptyView.getResources().getResourceName(id));
        }
        id = R.id.buy;
        android.widget.Button buy = ViewBindings.findChildViewById(layoutEmptyView, id);
        if (buy == null) {
            throw new NullPointerException("Missing required view with ID: " + layoutEmptyView.getResources().getResourceName(id));
        }
        id = R.id.scrollableContent;
        android.widget.LinearLayout scrollableContent = ViewBindings.findChildViewById(layoutEmptyView, id);
        if (scrollableContent == null) {
            throw new NullPointerException("Missing required view with ID: " + layoutEmptyView.getResources().getResourceName(id));
        }
        DetailListBinding layoutEmpty = new DetailListBinding(layoutEmptyView, addNewDevice, buy, scrollableContent);
        id = R.id.swipeRefresh;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new ItemListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, items, layoutEmpty, swipeRefresh);
    }
}
