/*
 * Describes a clustered map entry by its position, how many items it holds, and the items
 * themselves.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface ClusterItem
{
    LatLng        getPosition();
    int           size();
    Collection    getItems();
}
