/*
 * Lets an option mix its key bytes and value into a MessageDigest.
 */
package app.image.options;

import java.security.MessageDigest;

public interface KeyUpdater {
    void updateDiskCacheKey(byte[] keyBytes, Object value, MessageDigest digest);
}
