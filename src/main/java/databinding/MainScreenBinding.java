package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import net.dalnora.app.R;

/** View binding for layout main_screen. */
public final class MainScreenBinding implements ViewBinding {
    @NonNull
    private final android.widget.FrameLayout rootView;

    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavView;

    public final net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView drawerBackdropDetailsOverlay;

    public final android.view.View drawerBackdropListOverlay;

    public final net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader;

    public final databinding.LinearContainerBinding appBarBinding;

    public final databinding.LinearContainerBinding drawerBinding;

    public final databinding.FrameInfoBinding findHubInfoBinding;

    public final app.binding.DetailListBinding noItemsBinding;

    public final androidx.fragment.app.FragmentContainerView main_container;

    public final androidx.fragment.app.FragmentContainerView mapContainer;

    public final net.dalnora.app.ui.mainscreen.component.map.MapControlsView mapControlsView;

    public final net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView mapRadiusView;

    public final net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView overlayUnderNavBar;

    public final net.dalnora.app.ui.customviews.OverlayUnderStatusBarView overlayUnderStatusBar;

    /** The same views as above under the names the main screen activity reads them by. */
    public final com.google.android.material.bottomnavigation.BottomNavigationView bottomNavigation;

    public final net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView clusterItemsView;

    public final net.dalnora.app.ui.mainscreen.component.map.MapControlsView mapControls;

    public final net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView backdropOverlay;

    public final android.view.View listView;

    public final net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView navigationBarBackground;

    public final net.dalnora.app.ui.customviews.OverlayUnderStatusBarView statusBarScrim;

    /** The included main toolbar (id main_toolbar, since its own toolbar view is R.id.toolbar). */
    public final databinding.ToolbarBinding toolbar;

    /** The drawer sheet in its coordinator (cluster_item_root, layout_drawer, drawerHeader). */
    public final app.binding.ClusterItemBinding drawerSheet;

    public final databinding.BannerBinding bannerOverlay;

    public final databinding.DetailActionsBinding findHubBanner;

    public MainScreenBinding(@NonNull android.widget.FrameLayout rootView, com.google.android.material.bottomnavigation.BottomNavigationView bottomNavView, net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView drawerBackdropDetailsOverlay, android.view.View drawerBackdropListOverlay, net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader, databinding.LinearContainerBinding appBarBinding, databinding.LinearContainerBinding drawerBinding, databinding.FrameInfoBinding findHubInfoBinding, app.binding.DetailListBinding noItemsBinding, androidx.fragment.app.FragmentContainerView main_container, androidx.fragment.app.FragmentContainerView mapContainer, net.dalnora.app.ui.mainscreen.component.map.MapControlsView mapControlsView, net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView mapRadiusView, net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView overlayUnderNavBar, net.dalnora.app.ui.customviews.OverlayUnderStatusBarView overlayUnderStatusBar) {
        this.rootView = rootView;
        this.bottomNavView = bottomNavView;
        this.drawerBackdropDetailsOverlay = drawerBackdropDetailsOverlay;
        this.drawerBackdropListOverlay = drawerBackdropListOverlay;
        this.fullScreenLoader = fullScreenLoader;
        this.appBarBinding = appBarBinding;
        this.drawerBinding = drawerBinding;
        this.findHubInfoBinding = findHubInfoBinding;
        this.noItemsBinding = noItemsBinding;
        this.main_container = main_container;
        this.mapContainer = mapContainer;
        this.mapControlsView = mapControlsView;
        this.mapRadiusView = mapRadiusView;
        this.overlayUnderNavBar = overlayUnderNavBar;
        this.overlayUnderStatusBar = overlayUnderStatusBar;
        this.bottomNavigation = bottomNavView;
        this.clusterItemsView = mapRadiusView;
        this.mapControls = mapControlsView;
        this.backdropOverlay = drawerBackdropDetailsOverlay;
        this.listView = drawerBackdropListOverlay;
        this.navigationBarBackground = overlayUnderNavBar;
        this.statusBarScrim = overlayUnderStatusBar;
        View toolbarView = rootView.findViewById(R.id.main_toolbar);
        this.toolbar = toolbarView != null ? databinding.ToolbarBinding.bind(toolbarView) : null;
        androidx.coordinatorlayout.widget.CoordinatorLayout clusterItemRoot = rootView.findViewById(R.id.cluster_item_root);
        View bottomSheet = rootView.findViewById(R.id.layout_drawer);
        net.dalnora.app.ui.mainscreen.DrawerHeaderView drawerHeader = rootView.findViewById(R.id.drawerHeader);
        this.drawerSheet = clusterItemRoot != null && bottomSheet != null && drawerHeader != null
                ? new app.binding.ClusterItemBinding(clusterItemRoot, bottomSheet, drawerHeader) : null;
        View bannerView = rootView.findViewById(R.id.banner_overlay);
        this.bannerOverlay = bannerView != null ? databinding.BannerBinding.bind(bannerView) : null;
        View findHubView = rootView.findViewById(R.id.find_hub_banner);
        this.findHubBanner = findHubView != null ? databinding.DetailActionsBinding.bind(findHubView) : null;
    }

    @Override
    @NonNull
    public android.widget.FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenBinding bind(@NonNull View rootView) {
        int id = 0;
        missingId: {
            id = R.id.bottom_nav_view;
            com.google.android.material.bottomnavigation.BottomNavigationView bottomNavView = rootView.findViewById(id);
            if (bottomNavView == null) {
                break missingId;
            }
            id = R.id.drawerBackdropDetailsOverlay;
            net.dalnora.app.ui.mainscreen.DetailBackdropOverlayView drawerBackdropDetailsOverlay = rootView.findViewById(id);
            if (drawerBackdropDetailsOverlay == null) {
                break missingId;
            }
            id = R.id.drawerBackdropListOverlay;
            android.view.View drawerBackdropListOverlay = rootView.findViewById(id);
            if (drawerBackdropListOverlay == null) {
                break missingId;
            }
            id = R.id.fullScreenLoader;
            net.dalnora.app.ui.customviews.FullScreenLoaderView fullScreenLoader = rootView.findViewById(id);
            if (fullScreenLoader == null) {
                break missingId;
            }
            id = R.id.layoutAppBarMainScreen;
            View appBarBindingView = rootView.findViewById(id);
            if (appBarBindingView == null) {
                break missingId;
            }
            databinding.LinearContainerBinding appBarBinding = databinding.LinearContainerBinding.bind(appBarBindingView);
            id = R.id.layout_drawer;
            View drawerBindingView = rootView.findViewById(id);
            if (drawerBindingView == null) {
                break missingId;
            }
            databinding.LinearContainerBinding drawerBinding = databinding.LinearContainerBinding.bind(drawerBindingView);
            id = R.id.layoutFindHubItemsInfoOnMap;
            View findHubInfoBindingView = rootView.findViewById(id);
            if (findHubInfoBindingView == null) {
                break missingId;
            }
            databinding.FrameInfoBinding findHubInfoBinding = databinding.FrameInfoBinding.bind(findHubInfoBindingView);
            // The map's empty state (its "Add new dalnora" button), as MainScreenBindingFactory builds it.
            id = R.id.addNewDalnora;
            View addNewDalnora = rootView.findViewById(id);
            if (addNewDalnora == null) {
                break missingId;
            }
            id = R.id.layoutNoItemsOnMap;
            View layoutNoItemsOnMap = rootView.findViewById(id);
            if (layoutNoItemsOnMap == null) {
                break missingId;
            }
            app.binding.DetailListBinding noItemsBinding = new app.binding.DetailListBinding(1, addNewDalnora, (android.widget.FrameLayout) layoutNoItemsOnMap);
            id = R.id.main_container;
            androidx.fragment.app.FragmentContainerView main_container = rootView.findViewById(id);
            if (main_container == null) {
                break missingId;
            }
            id = R.id.map;
            androidx.fragment.app.FragmentContainerView mapContainer = rootView.findViewById(id);
            if (mapContainer == null) {
                break missingId;
            }
            id = R.id.mapControlsView;
            net.dalnora.app.ui.mainscreen.component.map.MapControlsView mapControlsView = rootView.findViewById(id);
            if (mapControlsView == null) {
                break missingId;
            }
            id = R.id.mapRadiusView;
            net.dalnora.app.ui.mainscreen.component.map.MapClusterCircleItemsView mapRadiusView = rootView.findViewById(id);
            if (mapRadiusView == null) {
                break missingId;
            }
            id = R.id.overlayUnderNavigationBar;
            net.dalnora.app.ui.customviews.OverlayUnderNavigationBarView overlayUnderNavBar = rootView.findViewById(id);
            if (overlayUnderNavBar == null) {
                break missingId;
            }
            id = R.id.overlayUnderStatusBar;
            net.dalnora.app.ui.customviews.OverlayUnderStatusBarView overlayUnderStatusBar = rootView.findViewById(id);
            if (overlayUnderStatusBar == null) {
                break missingId;
            }
            return new MainScreenBinding((android.widget.FrameLayout) rootView, bottomNavView, drawerBackdropDetailsOverlay, drawerBackdropListOverlay, fullScreenLoader, appBarBinding, drawerBinding, findHubInfoBinding, noItemsBinding, main_container, mapContainer, mapControlsView, mapRadiusView, overlayUnderNavBar, overlayUnderStatusBar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
