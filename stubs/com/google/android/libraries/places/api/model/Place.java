// Stand-in for the Google Places SDK (not served by any registry here): a place as fetchPlace
// returns it (id, address text, coordinates), holding only the fields the request asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    /** The fields a FetchPlaceRequest can ask for. */
    public enum Field { ID, ADDRESS, LAT_LNG }

    private final String id;
    private final String address;
    private final LatLng latLng;

    private Place(String id, String address, LatLng latLng) {
        this.id = id;
        this.address = address;
        this.latLng = latLng;
    }

    /** Made by the stand-in client; a field that was not asked for is null. */
    public static Place newInstance(String id, String address, LatLng latLng) {
        return new Place(id, address, latLng);
    }

    public String getId() {
        return id;
    }

    public String getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Place)) return false;
        Place that = (Place) o;
        return eq(id, that.id) && eq(address, that.address) && eq(latLng, that.latLng);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        int h = id == null ? 0 : id.hashCode();
        h = 31 * h + (address == null ? 0 : address.hashCode());
        return 31 * h + (latLng == null ? 0 : latLng.hashCode());
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", address=" + address + ", latLng=" + latLng + "}";
    }
}
