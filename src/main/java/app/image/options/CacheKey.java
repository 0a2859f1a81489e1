/*
 * Defines a cache key that writes its identity into a MessageDigest; CHARSET fixes UTF-8 for
 * encoding string parts.
 */
package app.image.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    public static final Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);

    @Override
    boolean equals(Object obj);

    @Override
    int hashCode();
}
