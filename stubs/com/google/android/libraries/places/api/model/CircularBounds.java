// Stand-in for the Google Places SDK (not served by any registry here): a circle (center and radius
// in metres) used as a location bias for autocomplete.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class CircularBounds implements LocationBias {
    private final LatLng center;
    private final double radius;

    private CircularBounds(LatLng center, double radius) {
        this.center = center;
        this.radius = radius;
    }

    /** A circle around [center] with [radius] metres. */
    public static CircularBounds newInstance(LatLng center, double radius) {
        if (center == null) {
            throw new NullPointerException("center");
        }
        if (!(radius >= 0.0)) {
            throw new IllegalArgumentException("radius must be >= 0: " + radius);
        }
        return new CircularBounds(center, radius);
    }

    public LatLng getCenter() {
        return center;
    }

    public double getRadius() {
        return radius;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CircularBounds)) return false;
        CircularBounds that = (CircularBounds) o;
        return center.equals(that.center) && Double.compare(radius, that.radius) == 0;
    }

    @Override
    public int hashCode() {
        return 31 * center.hashCode() + Double.hashCode(radius);
    }

    @Override
    public String toString() {
        return "CircularBounds{center=" + center + ", radius=" + radius + "}";
    }
}
