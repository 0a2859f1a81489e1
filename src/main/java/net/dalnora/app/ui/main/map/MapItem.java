package net.dalnora.app.ui.main.map;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

import net.dalnora.model.model.Item;

/** An item as a marker of the map's clusters, at the item's last known place. */
public class MapItem implements ClusterItem {

    private final Item item;

    public MapItem(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    @Override
    public LatLng getPosition() {
        return new LatLng(item.getLocation().getLatitude(), item.getLocation().getLongitude());
    }

    @Override
    public String getTitle() {
        return item.getName();
    }

    @Override
    public String getSnippet() {
        return null;
    }

    @Override
    public Float getZIndex() {
        return null;
    }
}
