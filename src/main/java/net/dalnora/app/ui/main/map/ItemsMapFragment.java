/*
 * Shows the repository's items as clustered markers on a map, with a swipeable item pager below,
 * and keeps the pager selection, the map camera and a radial view of a tapped cluster's members in
 * step. Map setup is lazy: when content becomes visible, a child map fragment is created or found,
 * and its async callback builds the cluster manager from the repository items and fits the camera
 * to them. A cluster tap or a pager selection opens the radius view, which hides all markers and
 * locks scrolling until a map tap, a camera move or a button dismisses it. Connectivity and
 * event-bus callbacks are registered only between onResume and onPause; they refresh pager cards
 * or move an item's marker.
 */
package net.dalnora.app.ui.main.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import net.dalnora.app.R;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.snackbar.Snackbar;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import io.nlopez.smartlocation.SmartLocation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import net.dalnora.logging.Logger;
import net.dalnora.app.device.DeviceUtils;
import net.dalnora.app.util.BackgroundExecutor;
import net.dalnora.app.util.LocationUtils;
import net.dalnora.app.util.AppSettingsOpener;
import net.dalnora.app.receivers.ConnectivityReceiver;
import net.dalnora.app.ui.customviews.CircleView;
import net.dalnora.app.ui.customviews.MapRadiusView;
import net.dalnora.app.ui.customviews.SnackbarFactory;
import net.dalnora.app.ui.detail.ItemDetailViewActivity;
import net.dalnora.app.ui.main.base.ItemCardView;
import net.dalnora.app.ui.main.base.BaseListFragment;
import net.dalnora.model.model.DalnoraManager;
import net.dalnora.model.model.Item;
import net.dalnora.model.model.ItemRepository;
import net.dalnora.model.events.DalnoraStateEvent;
import net.dalnora.model.events.DalnoraAttributeChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as listener for the map, the cluster manager, the connectivity receiver, the radius view
 * and the pager adapter, so most public callbacks below are invoked by those sources rather than
 * called directly.
 */
public class ItemsMapFragment extends BaseListFragment implements GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnMapClickListener, OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<MapItem>, ClusterManager.OnClusterItemClickListener<MapItem>,
        ConnectivityReceiver.ConnectivityListener, MapRadiusView.ItemClickListener, ItemsPagerAdapter.ItemClickListener {

    /**
     * Null until onMapReady delivers the map, and reset to null by setupMapFragment when the child
     * map fragment has to be recreated, so several methods check it before use.
     */
    private GoogleMap googleMap;

    protected ClusterManager<MapItem> clusterManager;
    private ClusterRenderer clusterRenderer;
    /**
     * Mirror of the items handed to clusterManager, rebuilt in full by refreshClusterItems and
     * patched per item by replaceClusterItem. It stays null until the first onMapReady, which is
     * how onContentVisible and the attribute handler tell whether clustering exists yet.
     */
    private List<MapItem> clusterItems;

    @BindView(R.id.map_loading)
    View mMapLoadingView;
    @BindView(R.id.map_viewpager)
    ViewPager mMapViewPager;
    @BindView(R.id.map_radius_view)
    MapRadiusView mMapRadiusView;

    private ConnectivityReceiver locationReceiver;
    private ItemsPagerAdapter pagerAdapter;
    private Handler handler;

    /**
     * Makes sure the background Maps SDK initialization is queued only once per fragment instance,
     * even if onActivityCreated runs again.
     */
    private boolean mapInitRequested;

    @Inject
    DalnoraManager itemManager;
    @Inject
    EventBus eventBus;

    public static ItemsMapFragment newInstance() {
        return new ItemsMapFragment();
    }

    public ItemsMapFragment() { }

    @Override
    public String getScreenName() {
        return "ItemsMap";
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");

        View view = inflateLayout(inflater, R.layout.fragment_items_map, container);
        view.setTag(TAG);

        // The Handler is created on the main thread here, and addRadiusCircles uses it to delay
        // showing the radius view.
        locationReceiver = new ConnectivityReceiver(this, getActivity());
        handler = new Handler();

        setupRadiusView();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!mapInitRequested) {
            mapInitRequested = true;
            // Initialization runs off the main thread; initMapsSdk reads the context again because
            // the fragment may be detached by the time the task runs.
            BackgroundExecutor.getExecutor().execute(this::initMapsSdk);
        }
    }

    private void initMapsSdk() {
        Context context = getContext();
        if (context != null) {
            try {
                // A failure is only logged; the map is still requested later through getMapAsync.
                MapsInitializer.initialize(context);
            } catch (Exception e) {
                Logger.error(TAG, "Map system failed to initialize.", e);
            }
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MapCameraHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        Logger.debug(TAG, "onResume");
        super.onResume();

        // The connectivity and event-bus registrations are paired with the unregistrations in
        // onPause, so callbacks reach the fragment only while it is resumed. EventBus throws on a
        // double registration, so the two methods must stay symmetric.
        locationReceiver.register();

        eventBus.register(this);
    }

    @Override
    public void onPause() {
        Logger.debug(TAG, "onPause");

        locationReceiver.unregister();

        eventBus.unregister(this);

        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Stops the SmartLocation location updates for this context when the fragment is
        // destroyed.
        SmartLocation.with(getContext()).location().stop();
        super.onDestroy();
    }



    @Override  // OnMapReadyCallback
    public void onMapReady(GoogleMap map) {
        // A previously held map is cleared of markers and overlays before the new instance
        // replaces it.
        if (googleMap != null)
            googleMap.clear();

        googleMap = map;

        // The cluster manager has to be built before fitBoundsToItems, which reads the
        // clusterItems list created there and returns early while it is null.
        setupClusterManager();

        googleMap.setMaxZoomPreference(18.0f);

        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        updateMyLocationLayer();
        // The first fit uses moveCamera rather than an animation, so the map opens already framed
        // on the items.
        fitBoundsToItems(false);

        googleMap.setOnMapClickListener(this);
        googleMap.setOnCameraMoveStartedListener(this);

        mMapLoadingView.setVisibility(View.GONE);
    }

    @Override  // GoogleMap.OnMapClickListener
    public void onMapClick(LatLng latLng) {
        // A tap on empty map space clears the pager selection. If the radius view is open, markers
        // come back at once, and scrolling is re-enabled through the radius view's hide listener.
        pagerAdapter.deselect();

        if (mMapRadiusView.isRadiusShown()) {
            showMarkers();
            mMapRadiusView.hideRadiusWithListener(() -> enableScrollGestures());
        }

    }

    private void enableScrollGestures() {
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
    }

    @Override  // GoogleMap.OnCameraMoveStartedListener
    public void onCameraMoveStarted(int reason) {
        // The reason argument is ignored, so any camera move, whether from a gesture or an
        // animation, closes the radius view and restores the markers.
        if (mMapRadiusView.isRadiusShown()) {
            showMarkers();
            mMapRadiusView.hideRadius();
        }
    }




    @Override  // ClusterManager.OnClusterItemClickListener
    public boolean onClusterItemClick(MapItem mapItem) {
        // Tapping a single item marker closes any radius view and selects that item in the pager.
        // Returning false leaves the click unconsumed, so the map's default marker handling still
        // runs.
        mMapRadiusView.hideRadius();
        googleMap.getUiSettings().setScrollGesturesEnabled(true);

        pagerAdapter.selectItem(mapItem.getItem());
        return false;
    }

    @Override  // ClusterManager.OnClusterClickListener
    public boolean onClusterClick(Cluster<MapItem> cluster) {
        // A cluster tap clears the pager selection and builds circles for all members of that
        // cluster; false is returned as for single items.
        pagerAdapter.deselect();
        addRadiusCircles(cluster);
        return false;
    }

    @Override  // MapRadiusView.ItemClickListener
    public void onMapRadiusItemClick(Item item) {
        Logger.debug(TAG, "onMapRadiusItemClick:" + item);
        // Null items are ignored; otherwise the detail screen is opened with the item's id and
        // type.
        if (item == null) {
            return;
        }
        startActivity(ItemDetailViewActivity.createIntent(getActivity(),
                item.getId(), item.getType()));
    }

    @Override  // ItemsPagerAdapter.ItemClickListener
    public void onItemSelected(Item item) {
        // If the radius view is already showing a circle tagged with this item's id, the item is
        // already on screen, so the camera and the radius view are left as they are.
        if (mMapRadiusView.isRadiusShown() && mMapRadiusView.findViewWithTag(item.getId()) != null) {
            return;
        }

        mMapRadiusView.hideRadius();
        if (googleMap == null) return;
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
        // The camera centers on the item over 600 ms. Only when the animation finishes, and is not
        // cancelled, does focusItemOnMap open the radius view for the item's cluster; opening it
        // earlier would be closed again by onCameraMoveStarted.
        CameraUpdate update = CameraUpdateFactory.newLatLng(new LatLng(item.getLocation().getLatitude(), item.getLocation().getLongitude()));

        googleMap.animateCamera(update, 600, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                focusItemOnMap(item);
            }

            @Override
            public void onCancel() { }
        });
    }

    @Override  // ItemsPagerAdapter.ItemClickListener
    public void onItemClick(Object itemId) {
        // The adapter passes the id as an Object, and the cast requires it to be a Long. Lookup
        // tries the loaded repository with findById first and falls back to fetchById.
        ItemRepository collection = itemManager.getItemRepository();

        Long id = (Long) itemId;
        Item item = collection.findById(id);

        if (item == null)
            item = itemManager.getItemRepository().fetchById(id);

        pagerAdapter.selectItem(item);
    }

    @OnClick(R.id.btn_current_location)
    void showCurrentLocationClick() {
        pagerAdapter.deselect();
        // Both buttons clear the selection and run their follow-up step through the radius view's
        // hide listener instead of acting immediately.
        mMapRadiusView.hideRadiusWithListener(this::onCurrentLocationRadiusSelected);
    }

    private void onCurrentLocationRadiusSelected() {
        MapCameraHelper.enableLocationTracking(this);
        if (googleMap != null)
            googleMap.getUiSettings().setScrollGesturesEnabled(true);

        showMarkers();

    }

    @OnClick(R.id.btn_see_all_chipolos)
    void seeAllChipolosClick() {
        pagerAdapter.deselect();
        mMapRadiusView.hideRadiusWithListener(this::onSeeAllRadiusSelected);
    }

    private void onSeeAllRadiusSelected() {
        // This fit is animated, unlike the first one in onMapReady.
        fitBoundsToItems(true);
        if (googleMap != null)
            googleMap.getUiSettings().setScrollGesturesEnabled(true);

        showMarkers();
    }

    void onMyLocationSelected() {
        Logger.debug(TAG, "onMyLocationSelected");
        // Without location permission, this only requests it and returns, and the answer comes
        // back through onRequestPermissionsResult. With permission, it enables the my-location
        // layer and animates to the last known fix.
        if (!LocationUtils.hasLocationPermission(getContext())) {
            LocationUtils.requestLocationPermission(getActivity());
            return;
        }

        updateMyLocationLayer();
        moveToCurrentLocation();
    }

    void showLocationPermissionDenied() {
        Toast.makeText(getActivity(), R.string.permission_location_denied, Toast.LENGTH_SHORT).show();
    }

    void showLocationPermissionNeverAsk() {
        Snackbar snackbar = SnackbarFactory.create(getRootView(), R.string.permission_never_ask, Snackbar.LENGTH_LONG);
        // The action opens the app's system settings page, where a permission marked never-ask can
        // still be granted.
        snackbar.setAction(R.string.permission_action_app_settings, this::openAppSettings);
        snackbar.show();
    }

    private void openAppSettings(@SuppressWarnings("unused") View v) {
        AppSettingsOpener.open(getActivity());
    }



    @Override
    public void onLocationServiceStateChanged(boolean isEnabled) {
        Logger.debug(TAG, "onLocationServiceStateChanged: " + isEnabled);
        // The my-location layer is re-evaluated whenever the location service is switched on or
        // off.
        updateMyLocationLayer();
    }

    @Override
    protected void onContentVisible() {
        super.onContentVisible();
        // Makes sure the map fragment and the pager exist each time content is shown. If the map
        // was already ready, items may have changed while the content was hidden, so the clusters
        // are rebuilt; on the first show, onMapReady does this instead.
        setupMapFragment();
        setupPager();

        if (googleMap != null && clusterItems != null) {
            updateMyLocationLayer();
            refreshClusterItems();
        }
    }

    private void setupMapFragment() {
        // Create & register maps fragment on first start-up
        SupportMapFragment fragment = findMapFragment();

        // No map child fragment exists yet. Any map still held belongs to a fragment that is gone,
        // so it is cleared and nulled, which makes the getMapAsync call below run.
        if (fragment == null) {
            if (googleMap != null) {
                googleMap.clear();
                googleMap = null;
            }

            fragment = new SupportMapFragment();

            getChildFragmentManager().beginTransaction()
                    .add(R.id.map_fragment_container, fragment)
                    .commit();
        }

        if (googleMap == null) {
            mMapLoadingView.setVisibility(View.VISIBLE);
            fragment.getMapAsync(this);  // triggers callback
        }
    }

    private SupportMapFragment findMapFragment() {
        return (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map_fragment_container);
    }

    private void setupPager() {
        // A new adapter is created when none exists or when the ViewPager no longer holds the
        // current one, for example after a fresh view was inflated and bound.
        if (pagerAdapter == null || mMapViewPager.getAdapter() != pagerAdapter) {
            pagerAdapter = new ItemsPagerAdapter(this.getContext(), mMapViewPager, itemManager, this);
            mMapViewPager.setAdapter(pagerAdapter);
        }
    }

    private void setupRadiusView() {
        // The radius view starts invisible and appears only after a cluster is tapped.
        mMapRadiusView.setVisibility(View.INVISIBLE);
        mMapRadiusView.setOnItemClickListener(this);
    }

    private void setupClusterManager() {
        // The cluster manager and its renderer are rebuilt on each map delivery because both are
        // bound to the given GoogleMap instance.
        clusterManager =  new ClusterManager<>(getContext(), googleMap);
        clusterRenderer = new ClusterRenderer(getContext(), googleMap, clusterManager);

        clusterManager.setRenderer(clusterRenderer);
        clusterManager.setOnClusterItemClickListener(this);
        clusterManager.setOnClusterClickListener(this);

        clusterItems = new ArrayList<>();
        for (Item item : itemManager.getItemRepository())
            clusterItems.add(new MapItem(item));

        clusterManager.addItems(clusterItems);

        // Camera-idle events (re-clustering), marker clicks and info-window clicks are routed to
        // the cluster manager; setting any of these listeners on the map later would cut it off.
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        googleMap.setOnInfoWindowClickListener(clusterManager);

        clusterManager.cluster();
    }

    private void refreshClusterItems() {
        // Bounds are computed before and after the rebuild, and the camera is refit only when the
        // new bounds exist and differ. A refresh that moves no item therefore keeps the user's
        // viewport; if no item has a valid location, boundsNew is null and nothing moves.
        LatLngBounds boundsOld = computeItemBounds();

        clusterManager.clearItems();
        clusterItems.clear();

        for (Item item : itemManager.getItemRepository())
            clusterItems.add(new MapItem(item));

        clusterManager.addItems(clusterItems);
        clusterManager.cluster();

        LatLngBounds boundsNew = computeItemBounds();

        if (boundsNew != null && !boundsNew.equals(boundsOld))
            fitBoundsToItems(true);
    }

    private void replaceClusterItem(Item item) {

        // The item is matched by reference identity, so the event must carry the same Item object
        // that the MapItem wraps. A new MapItem is created so the marker takes the item's new
        // position.
        MapItem existingClusterItem = null;
        for (MapItem clusterItem : clusterItems)
            if (clusterItem.getItem() == item) {
                existingClusterItem = clusterItem;
                break;
            }

        clusterItems.remove(existingClusterItem);
        clusterManager.removeItem(existingClusterItem);

        existingClusterItem = new MapItem(item);
        clusterItems.add(existingClusterItem);
        clusterManager.addItem(existingClusterItem);
        clusterManager.cluster();
    }

    private LatLngBounds computeItemBounds() {

        // Only items whose location reports valid are included. Null is returned for an empty list
        // or when none are valid, because LatLngBounds.Builder.build throws if no point was
        // included.
        if (clusterItems.isEmpty()) return null;

        boolean boundsFound = false;
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        for (MapItem clusterItem : clusterItems) {
            Item item = clusterItem.getItem();

            if (item.getLocation().isValid()) {
                if (!boundsFound)
                    boundsFound = true;
                boundsBuilder.include(clusterItem.getPosition());
            }
        }

        return boundsFound ? boundsBuilder.build() : null;
    }


    private int getMarkerCircleSize() {
        TypedValue themeValue = new TypedValue();
        // Reads descCircleSize from the style referenced by the theme attribute mapMarkerViewStyle
        // and returns -1 when that style has no such dimension; the TypedArray is recycled after
        // reading.
        getActivity().getTheme().resolveAttribute(R.attr.mapMarkerViewStyle, themeValue, true);

        TypedArray styledAttrs = getContext().obtainStyledAttributes(themeValue.data, new int[]{R.attr.descCircleSize});
        int circleSize = styledAttrs.getDimensionPixelSize(0, -1);
        styledAttrs.recycle();

        return circleSize;
    }

    private void fitBoundsToItems(boolean animate) {
        // Returns without moving the camera when there are no items, no valid locations, or no map
        // fragment view yet.
        if (clusterItems == null || clusterItems.isEmpty()) return;

        LatLngBounds bounds = computeItemBounds();
        if (bounds == null) return;

        SupportMapFragment mapFragment = findMapFragment();
        if (mapFragment == null || mapFragment.getView() == null) return;

        // Leave about 20% of the screen height out of the bounds area
        int width = getResources().getDisplayMetrics().widthPixels;
        double screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = (int) (screenHeight - 0.20777 * screenHeight);

        // Padding derived from the marker icon size
        int maxPadding = getMarkerCircleSize();

        // Example: with a 100 px marker, padding starts at 70 px horizontally and 120 px
        // vertically. On a 1080×2000 screen the height is (int)(2000 − 415.54) = 1584, and the
        // caps of 270 and 396 do not apply, so the box becomes 1080 − 140 = 940 by 1584 − 240 =
        // 1344 px.
        int paddingHorizontal = (int) (0.7 * maxPadding);
        int paddingVertical = (int) (1.2 * maxPadding);

        // Padding at most a quarter of the screen size
        paddingHorizontal = Math.min(paddingHorizontal, (int) width / 4);
        paddingVertical = Math.min(paddingVertical, height / 4);

        width -= (paddingHorizontal * 2);
        height -= (paddingVertical * 2);

        // The bounds are fitted into a box of this size centered on the map view, so the shrunken
        // box itself acts as the padding and the padding argument is 0.
        CameraUpdate update = CameraUpdateFactory.newLatLngBounds(bounds, width, height, 0);

        if (animate)
            googleMap.animateCamera(update, 600, null);
        else
            googleMap.moveCamera(update);
    }


    @SuppressLint("MissingPermission")
    private void updateMyLocationLayer() {

        if (googleMap == null) return;
        // On Android 6 and later nothing changes unless DeviceUtils reports runtime permissions;
        // below that, only the location-permission check applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!DeviceUtils.hasRuntimePermissions(getContext()))
                return;
        }

        // The layer is set to match the current permission, so a revoked permission turns it off
        // again.
        if (LocationUtils.hasLocationPermission(getContext()))
            googleMap.setMyLocationEnabled(true);
        else
            googleMap.setMyLocationEnabled(false);
    }

    private void moveToCurrentLocation() {
        Location location = SmartLocation.with(getContext()).location().getLastLocation();

        // Nothing happens when there is no last known fix or when the fragment is no longer
        // attached to its activity.
        if (location == null || !isAdded()) return;

        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());

        // Zoom 18 equals the maximum zoom preference set in onMapReady.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(position)
                .zoom(18)
                .build();

        googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 600, null);
    }





    /***** Circle UI *****/


    private void addRadiusCircles(Cluster<MapItem> cluster) {

        // Scrolling stays locked while the radius view opens; it is re-enabled by the showRadius
        // callback, a map tap, a marker tap or the buttons.
        googleMap.getUiSettings().setScrollGesturesEnabled(false);

        mMapRadiusView.removeAllViews();

        for (MapItem mapItem : cluster.getItems()) {
            Item item = mapItem.getItem();
            CircleView circleView = new CircleView(getActivity());

            ItemCardView.loadPicture(item, circleView);
            circleView.setFillColor((int) item.getAppearance().getColor());
            // The id tag lets onItemSelected find out whether an item already has a circle
            // showing.
            circleView.setTag(item.getId());

            circleView.setStrokeWidth(getResources().getDimensionPixelOffset(R.dimen.map_marker_stroke_width));
            circleView.setStrokeColor(ContextCompat.getColor(getActivity(), R.color.map_marker_stroke));

            mMapRadiusView.addView(circleView);
        }

        // The circles are built now but shown 250 ms later on the main thread, and the markers are
        // hidden only at that moment.
        handler.postDelayed(this::showRadiusItems, 250L);
    }

    private void showRadiusItems() {
        hideMarkers();
        mMapRadiusView.showRadius(this::enableScrollGesturesAfterRadius);
    }

    private void enableScrollGesturesAfterRadius() {
        googleMap.getUiSettings().setScrollGesturesEnabled(true);
    }

    private void focusItemOnMap(Item item) {
        // Only cluster markers are scanned, so an item drawn as a lone marker gets no radius view;
        // the first cluster that contains the item wins.
        Collection<Marker> markers = clusterManager.getClusterMarkerCollection().getMarkers();
        for (Marker marker : markers) {

            Cluster<MapItem> cluster = clusterRenderer.getClusterForMarker(marker);

            if (isItemInCluster(item, cluster)) {
                addRadiusCircles(cluster);
                return;
            }
        }

    }

    private boolean isItemInCluster(Item item, Cluster<MapItem> cluster) {
        for (MapItem mapItem : cluster.getItems())
            if (mapItem.getItem() == item) return true;

        return false;
    }





    private void showMarkers() {
        if (clusterManager == null) return;

        // Both the single-item markers and the cluster markers are toggled, so the whole cluster
        // layer shows or hides together.
        for (Marker marker : clusterManager.getMarkerCollection().getMarkers())
            marker.setVisible(true);

        for (Marker marker : clusterManager.getClusterMarkerCollection().getMarkers())
            marker.setVisible(true);
    }

    private void hideMarkers() {
        if (clusterManager == null) return;

        for (Marker marker : clusterManager.getMarkerCollection().getMarkers())
            marker.setVisible(false);

        for (Marker marker : clusterManager.getClusterMarkerCollection().getMarkers())
            marker.setVisible(false);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDalnoraStateChanged(DalnoraStateEvent event) {
        Logger.debug(TAG, "dalnoraStateChangedEvent " + event.getItemId());

        // Events that arrive before the pager exists are dropped.
        if (pagerAdapter == null) return;

        pagerAdapter.refreshState(event.getItemId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDalnoraAttributeChanged(DalnoraAttributeChangedEvent event) {
        Logger.debug(TAG, "dalnoraAttributeChangedEvent " + event.getAttribute() + " " + event.getItem());

        if (pagerAdapter == null) return;

        pagerAdapter.refreshItem(event.getItem());
        // Only a location change moves the marker; other attribute changes refresh only the pager
        // card.
        if (event.getAttribute() == DalnoraManager.Attribute.LOCATION && clusterItems != null) {
            replaceClusterItem(event.getItem());
        }
    }

}
