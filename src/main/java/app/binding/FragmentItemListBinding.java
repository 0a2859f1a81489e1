package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout fragment_item_list. */
public final class FragmentItemListBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final app.binding.EmptyItemsViewBinding emptyItemsView;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvContacts;

    public FragmentItemListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull app.binding.EmptyItemsViewBinding emptyItemsView, @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh, @NonNull androidx.recyclerview.widget.RecyclerView rvContacts) {
        this.rootView = rootView;
        this.emptyItemsView = emptyItemsView;
        this.swipeRefresh = swipeRefresh;
        this.rvContacts = rvContacts;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_item_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentItemListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.empty_items_view;
        View emptyItemsViewRoot = ViewBindings.findChildViewById(rootView, id);
        if (emptyItemsViewRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        EmptyItemsViewBinding emptyItemsView = EmptyItemsViewBinding.bind(emptyItemsViewRoot);
        id = R.id.swipeRefresh;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.rv_contacts;
        androidx.recyclerview.widget.RecyclerView rvContacts = ViewBindings.findChildViewById(rootView, id);
        if (rvContacts == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new FragmentItemListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, emptyItemsView, swipeRefresh, rvContacts);
    }
}
