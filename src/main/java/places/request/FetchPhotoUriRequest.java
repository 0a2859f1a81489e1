/*
 * Holds the inputs for a photo URI fetch: optional maximum width and height, the photo's metadata
 * and a cancellation token, which a() returns. All four fields are final and set once by the
 * constructor. Equality and hashing cover every field in declaration order, with null-safe
 * handling for all but photoMetadata. So two requests built from equal inputs compare equal and
 * hash alike.
 */
package places.request;

import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.google.android.libraries.places.internal.xh0;
import app.adapter.TaggedDispatcher;

public final class FetchPhotoUriRequest implements xh0 {
    public final Integer maxWidth;
    public final Integer maxHeight;
    public final PhotoMetadata photoMetadata;
    /**
     * May be null; equals and hashCode both treat a null token as a legal value that matches only
     * another null.
     */
    public final TaggedDispatcher cancellationToken;

    public FetchPhotoUriRequest(Integer maxWidth, Integer maxHeight, PhotoMetadata photoMetadata, TaggedDispatcher cancellationToken) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.photoMetadata = photoMetadata;
        this.cancellationToken = cancellationToken;
    }

    @Override
    public final TaggedDispatcher a() {
        return cancellationToken;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof FetchPhotoUriRequest) {
            FetchPhotoUriRequest that = (FetchPhotoUriRequest) o;
            TaggedDispatcher thatCancellationToken = that.cancellationToken;
            Integer thatMaxHeight = that.maxHeight;
            Integer thatMaxWidth = that.maxWidth;
            // The width and height are boxed Integers, so they are compared with equals; == would
            // compare object identity and could fail for equal values.
            if (this.maxWidth == null ? thatMaxWidth == null : this.maxWidth.equals(thatMaxWidth)) {
                if (this.maxHeight == null ? thatMaxHeight == null : this.maxHeight.equals(thatMaxHeight)) {
                    // photoMetadata is dereferenced without a null check here, in hashCode and in
                    // toString, so it must be non-null.
                    if (this.photoMetadata.equals(that.photoMetadata)) {
                        if (this.cancellationToken == null ? thatCancellationToken == null : this.cancellationToken.equals(thatCancellationToken)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts at 1 and, for each field, multiplies by 1000003 and then XORs in that field's hash,
     * with 0 for a null. Equal requests therefore get equal hashes, as equals requires.
     */
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.maxWidth == null ? 0 : this.maxWidth.hashCode();
        h *= 1000003;
        h ^= this.maxHeight == null ? 0 : this.maxHeight.hashCode();
        h *= 1000003;
        h ^= this.photoMetadata.hashCode();
        h *= 1000003;
        h ^= this.cancellationToken == null ? 0 : this.cancellationToken.hashCode();
        return h;
    }

    public final String toString() {
        String photoMetadataString = photoMetadata.toString();
        String cancellationTokenString = String.valueOf(cancellationToken);
        // 87 is the combined length of the literal text appended below (29 + 9 + 12 + 16 + 20 +
        // 1), so the initial capacity fits the whole string without the builder having to grow.
        return new StringBuilder(87 + String.valueOf(maxWidth).length() + String.valueOf(maxHeight).length()
                + photoMetadataString.length() + cancellationTokenString.length())
                .append("FetchResolvedPhotoUriRequest{")
                .append("maxWidth=")
                .append(maxWidth)
                .append(", maxHeight=")
                .append(maxHeight)
                .append(", photoMetadata=")
                .append(photoMetadataString)
                .append(", cancellationToken=")
                .append(cancellationTokenString)
                .append("}")
                .toString();
    }
}
