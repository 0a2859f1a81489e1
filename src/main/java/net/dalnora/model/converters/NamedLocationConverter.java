package net.dalnora.model.converters;

import android.location.Location;

import net.dalnora.model.model.NamedLocation;

/** Turns a named location into the platform's types. */
public final class NamedLocationConverter {

    /** Provider name of the locations made from named locations. */
    public static final String PROVIDER = "named_location";

    private NamedLocationConverter() {
    }

    /** The named location's position as a platform location. */
    public static Location toLocation(NamedLocation namedLocation) {
        Location location = new Location(PROVIDER);
        location.setLatitude(namedLocation.getLatitude());
        location.setLongitude(namedLocation.getLongitude());
        return location;
    }
}
