/*
 * Wraps a single fetched Place and delegates equality, hashing and text to it. The place must be
 * non-null, because each of those methods dereferences it.
 */
package places.request;

import domain.place.Place;

public final class FetchPlaceResponse {
    public final Place place;

    public FetchPlaceResponse(Place place) {
        this.place = place;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof FetchPlaceResponse) {
            FetchPlaceResponse that = (FetchPlaceResponse) o;
            return this.place.equals(that.place);
        }
        return false;
    }

    /**
     * For a place whose hashCode is 0, this gives 1 * 1000003 ^ 0 = 1000003.
     */
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.place.hashCode();
        return h;
    }

    public final String toString() {
        return "FetchPlaceResponse{" +
                "place=" + place.toString() +
                '}';
    }
}
