package net.dalnora.app.ui.main.map;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

/** Draws the map's items and clusters; an item's marker takes the hue of its sticker colour. */
public class ClusterRenderer extends DefaultClusterRenderer<MapItem> {

    public ClusterRenderer(Context context, GoogleMap map, ClusterManager<MapItem> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(MapItem mapItem, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(mapItem, markerOptions);
        float[] hsv = new float[3];
        android.graphics.Color.colorToHSV((int) mapItem.getItem().getAppearance().getColor(), hsv);
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(hsv[0]));
    }

    /** The cluster a cluster marker stands for; null for another marker. */
    public Cluster<MapItem> getClusterForMarker(Marker marker) {
        return getCluster(marker);
    }
}
