package net.dalnora.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

/**
 * Renders a small static picture of the map around a location. The map is drawn off screen in
 * lite mode and its snapshot is handed to the callback on the main thread once the tiles have
 * loaded; the callback may therefore run after the caller's screen is gone.
 */
public final class MapSnapshots {

    /** Receives the finished picture. */
    public interface SnapshotCallback {
        void onSnapshot(Bitmap bitmap);
    }

    private static final float ZOOM = 16f;
    private static final int WIDTH_DP = 360;
    private static final int HEIGHT_DP = 200;

    private MapSnapshots() {
    }

    /** Renders the map centred on latitude/longitude and passes the picture to callback. */
    public static void takeSnapshot(Context context, double latitude, double longitude, SnapshotCallback callback) {
        LatLng center = new LatLng(latitude, longitude);
        GoogleMapOptions options = new GoogleMapOptions()
                .liteMode(true)
                .mapToolbarEnabled(false)
                .camera(new com.google.android.gms.maps.model.CameraPosition(center, ZOOM, 0f, 0f));
        MapView mapView = new MapView(context.getApplicationContext(), options);
        mapView.onCreate(null);

        float density = context.getResources().getDisplayMetrics().density;
        int width = Math.round(WIDTH_DP * density);
        int height = Math.round(HEIGHT_DP * density);
        mapView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, width, height);

        mapView.getMapAsync(map -> {
            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, ZOOM));
            map.setOnMapLoadedCallback(() -> map.snapshot(bitmap -> {
                mapView.onDestroy();
                if (bitmap != null) {
                    callback.onSnapshot(bitmap);
                }
            }));
        });
    }

    /** Same as {@link #takeSnapshot}. */
    public static void load(Context context, double latitude, double longitude, SnapshotCallback callback) {
        takeSnapshot(context, latitude, longitude, callback);
    }
}
