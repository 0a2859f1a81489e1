package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.dalnora.app.R;

/** View binding for layout saved_location_list. */
public final class SavedLocationListBinding implements ViewBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final android.widget.Button addButton;

    @NonNull
    public final android.widget.FrameLayout mainContent;

    @NonNull
    public final MapControlsBinding emptyState;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    public SavedLocationListBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootLayout, @NonNull android.widget.Button addButton, @NonNull android.widget.FrameLayout mainContent, @NonNull MapControlsBinding emptyState, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView, @NonNull net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.addButton = addButton;
        this.mainContent = mainContent;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SavedLocationListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SavedLocationListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.saved_location_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SavedLocationListBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.addNewSavedLocation;
        android.widget.Button addButton = ViewBindings.findChildViewById(rootView, id);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.bottomActionBar;
        android.widget.FrameLayout mainContent = ViewBindings.findChildViewById(rootView, id);
        if (mainContent == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.noSavedLocations;
        android.view.View noSavedLocations = ViewBindings.findChildViewById(rootView, id);
        if (noSavedLocations == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addNewLocation;
        android.widget.Button addNewLocation = ViewBindings.findChildViewById(noSavedLocations, id);
        if (addNewLocation == null) {
            throw new NullPointerException("Missing required view with ID: " + noSavedLocations.getResources().getResourceName(id));
        }
        MapControlsBinding emptyState = new MapControlsBinding(2, addNewLocation, (android.widget.LinearLayout) noSavedLocations);
        id = R.id.savedLocations;
        androidx.recyclerview.widget.RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.toolbar;
        net.dalnora.app.ui.common.DalnoraToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return new SavedLocationListBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, addButton, mainContent, emptyState, recyclerView, toolbar);
    }
}
