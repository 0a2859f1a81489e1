/*
 * Holds a Place, a place ID string, a millisecond timestamp and a cancellation token that a()
 * returns, with value-based equality, hashing and text. Place and ID are both nullable, so the
 * object does not itself require either to be present. Equality and hashing cover all four fields
 * in order, with null-safe handling of every reference.
 */
package places.request;

import domain.place.Place;
import com.google.android.libraries.places.internal.xh0;
import app.adapter.TaggedDispatcher;

public final class IsOpenRequest implements xh0 {
    public final Place place;
    public final String placeId;
    /**
     * A primitive long, so it is never null and is compared with ==. Nothing here checks its
     * range.
     */
    public final long utcTimeMillis;
    public final TaggedDispatcher cancellationToken;

    public IsOpenRequest(Place place, String placeId, long utcTimeMillis, TaggedDispatcher cancellationToken) {
        this.place = place;
        this.placeId = placeId;
        this.utcTimeMillis = utcTimeMillis;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final TaggedDispatcher a() {
        return this.cancellationToken;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof IsOpenRequest) {
            IsOpenRequest that = (IsOpenRequest) o;
            TaggedDispatcher thatCancellationToken = that.cancellationToken;
            String thatPlaceId = that.placeId;
            Place thatPlace = that.place;
            // Two requests that both have a null place, or both a null ID, still count as matching
            // on that field.
            if (this.place == null ? thatPlace == null : this.place.equals(thatPlace)) {
                if (this.placeId == null ? thatPlaceId == null : this.placeId.equals(thatPlaceId)) {
                    if (this.utcTimeMillis == that.utcTimeMillis) {
                        if (this.cancellationToken == null ? thatCancellationToken == null : this.cancellationToken.equals(thatCancellationToken)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.place == null ? 0 : this.place.hashCode();
        h *= 1000003;
        h ^= this.placeId == null ? 0 : this.placeId.hashCode();
        // Folds the 64-bit time into 32 bits by XORing its high and low halves, as Long.hashCode
        // does. For example, 2^32 + 5 gives 1 ^ 5 = 4.
        long x = this.utcTimeMillis;
        h *= 1000003;
        h ^= (int) (x >>> 32 ^ x);
        h *= 1000003;
        h ^= this.cancellationToken == null ? 0 : this.cancellationToken.hashCode();
        return h;
    }

    public final String toString() {
        String placeString = String.valueOf(this.place);
        String cancellationTokenString = String.valueOf(cancellationToken);
        // 67 = 14 + 6 + 10 + 16 + 20 + 1 literal characters. String.valueOf(utcTimeMillis) adds
        // the timestamp's digit count, including any minus sign.
        return new StringBuilder(67 + placeString.length() + String.valueOf(placeId).length() + String.valueOf(utcTimeMillis).length() + cancellationTokenString.length())
                .append("IsOpenRequest{")
                .append("place=")
                .append(placeString)
                .append(", placeId=")
                .append(placeId)
                .append(", utcTimeMillis=")
                .append(utcTimeMillis)
                .append(", cancellationToken=")
                .append(cancellationTokenString)
                .append("}")
                .toString();
    }
}
