package net.dalnora.model.net.data;

import com.google.gson.annotations.Expose;

/**
 * Gson model of a named (saved) location: a point with a radius, its address and the name the
 * user gave it, which may be null.
 */
public class NetNamedLocation {
    @Expose
    private long id;
    @Expose
    private String name;
    @Expose
    private double lat;
    @Expose
    private double lng;
    @Expose
    private String address;
    @Expose
    private int radius;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }
}
