package net.dalnora.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout fragment_saved_location_on_map. */
public final class FragmentSavedLocationOnMapBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public final android.widget.Button continueBtn;

    public final net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader;

    public final androidx.fragment.app.FragmentContainerView map;

    public final net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView overlayUnderNavigationBar;

    public final net.dalnora.app.ui.savedlocations.view.SearchView search;

    public final androidx.recyclerview.widget.RecyclerView searchList;

    public final net.dalnora.app.ui.common.DalnoraToolbar toolbar;

    @NonNull
    public final net.dalnora.app.ui.savedlocations.view.SearchView searchView;

    @NonNull
    public final androidx.core.widget.ContentLoadingProgressBar progressIndicator;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView placesList;

    @NonNull
    public final androidx.fragment.app.FragmentContainerView mapContainer;

    @NonNull
    public final android.widget.Button actionButton;

    public FragmentSavedLocationOnMapBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, android.widget.Button continueBtn, net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader, androidx.fragment.app.FragmentContainerView map, net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView overlayUnderNavigationBar, net.dalnora.app.ui.savedlocations.view.SearchView search, androidx.recyclerview.widget.RecyclerView searchList, net.dalnora.app.ui.common.DalnoraToolbar toolbar) {
        this.rootView = rootView;
        this.continueBtn = continueBtn;
        this.fullScreenLoader = fullScreenLoader;
        this.map = map;
        this.overlayUnderNavigationBar = overlayUnderNavigationBar;
        this.search = search;
        this.searchList = searchList;
        this.toolbar = toolbar;
        this.searchView = search;
        this.progressIndicator = rootView.findViewById(R.id.progressIndicator);
        this.placesList = rootView.findViewById(R.id.placesList);
        this.mapContainer = rootView.findViewById(R.id.mapContainer);
        this.actionButton = rootView.findViewById(R.id.actionButton);
    }

    @Override
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavedLocationOnMapBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavedLocationOnMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saved_location_on_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavedLocationOnMapBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.continueBtn;
            android.widget.Button continueBtn = rootView.findViewById(id);
            if (continueBtn == null) {
                break missingId;
            }
            id = R.id.fullScreenLoader;
            net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader = rootView.findViewById(id);
            if (fullScreenLoader == null) {
                break missingId;
            }
            id = R.id.map;
            androidx.fragment.app.FragmentContainerView map = rootView.findViewById(id);
            if (map == null) {
                break missingId;
            }
            id = R.id.overlayUnderNavigationBar;
            net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView overlayUnderNavigationBar = rootView.findViewById(id);
            if (overlayUnderNavigationBar == null) {
                break missingId;
            }
            id = R.id.search;
            net.dalnora.app.ui.savedlocations.view.SearchView search = rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }
            id = R.id.searchList;
            androidx.recyclerview.widget.RecyclerView searchList = rootView.findViewById(id);
            if (searchList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            net.dalnora.app.ui.common.DalnoraToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            return new FragmentSavedLocationOnMapBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, continueBtn, fullScreenLoader, map, overlayUnderNavigationBar, search, searchList, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
