/*
 * A value object for a current-place lookup, holding the requested place fields and an optional
 * cancellation token, which a() returns. It extends PlacesRequestBase and defines equality,
 * hashing and text over its two fields. placeFields is dereferenced directly and must be non-null,
 * while a null token is handled.
 */
package places.request;

import app.adapter.TaggedDispatcher;

import java.util.List;

public final class FindCurrentPlaceRequest extends PlacesRequestBase {
    public final List placeFields;
    public final TaggedDispatcher cancellationToken;

    public FindCurrentPlaceRequest(List placeFields, TaggedDispatcher cancellationToken) {
        this.placeFields = placeFields;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final TaggedDispatcher a() {
        return this.cancellationToken;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof FindCurrentPlaceRequest) {
            FindCurrentPlaceRequest that = (FindCurrentPlaceRequest) (PlacesRequestBase) o;
            TaggedDispatcher thatCancellationToken = that.cancellationToken;
            List thatPlaceFields = that.placeFields;
            // placeFields is compared with List.equals, so element order matters.
            if (this.placeFields.equals(thatPlaceFields)) {
                if (this.cancellationToken == null ? thatCancellationToken == null : this.cancellationToken.equals(thatCancellationToken)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Seeds 1, then for each field multiplies by 1000003 and XORs in the field's hash. With an
     * empty list (hash 1) and a null token the result is (1000003 ^ 1) * 1000003, that is 1000002
     * * 1000003 wrapped to 32 bits.
     */
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.placeFields.hashCode();
        h *= 1000003;
        h ^= this.cancellationToken == null ? 0 : this.cancellationToken.hashCode();
        return h;
    }

    public final String toString() {
        String placeFieldsString = this.placeFields.toString();
        String cancellationTokenString = String.valueOf(cancellationToken);
        // 57 is the length of the literal text: 24 + 12 + 20 + 1.
        return new StringBuilder(57 + placeFieldsString.length() + cancellationTokenString.length())
                .append("FindCurrentPlaceRequest{")
                .append("placeFields=")
                .append(placeFieldsString)
                .append(", cancellationToken=")
                .append(cancellationTokenString)
                .append("}")
                .toString();
    }
}
