/*
 * A singleton cache key that adds nothing to a digest, so hashing it leaves the digest unchanged.
 */
package keys;

import app.image.options.CacheKey;

import java.security.MessageDigest;

public final class EmptySignature implements CacheKey {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }

}
