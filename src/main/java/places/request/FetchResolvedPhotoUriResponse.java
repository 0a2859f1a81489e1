/*
 * Wraps a Uri that may be null and gives it value semantics: equality, hash and text form follow
 * the wrapped Uri, and each of them handles null.
 */
package places.request;

import android.net.Uri;

public final class FetchResolvedPhotoUriResponse {
    public final Uri uri;

    public FetchResolvedPhotoUriResponse(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof FetchResolvedPhotoUriResponse) {
            FetchResolvedPhotoUriResponse that = (FetchResolvedPhotoUriResponse) o;
            Uri thatUri = that.uri;
            // Two responses that both hold null are equal; a null on only one side makes them
            // unequal.
            if (this.uri == null) {
                if (thatUri == null) {
                    return true;
                }
                return false;
            } else {
                return this.uri.equals(thatUri);
            }
        }
        return false;
    }

    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.uri == null ? 0 : this.uri.hashCode();
        return h;
    }

    public final String toString() {
        String uriString = String.valueOf(uri);
        // 35 counts the literal characters appended (30 + 4 + 1). String.valueOf turns a null uri
        // into "null", and that length is added as well.
        return new StringBuilder(35 + uriString.length())
                .append("FetchResolvedPhotoUriResponse{")
                .append("uri=")
                .append(uriString)
                .append("}")
                .toString();
    }
}
