/*
 * Combines an int with another CacheKey into a single key. The digest receives the wrapped key's
 * bytes followed by the int, and equality and hashing use both parts.
 */
package keys;

import app.image.options.CacheKey;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import util.HashUtil;

public final class IntKeyPair implements CacheKey {
    public final int id;
    public final CacheKey key;
    public IntKeyPair(int id, CacheKey key) {
        this.id = id;
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest digest) {
        key.updateDigest(digest);
        // ByteBuffer writes the int as four big-endian bytes, so 1 becomes 00 00 00 01.
        byte[] data = ByteBuffer.allocate(4).putInt(id).array();
        digest.update(data);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof IntKeyPair) {
            final IntKeyPair other = (IntKeyPair) o;
            return id == other.id && key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return HashUtil.hash(id, key);
    }

}
