/*
 * Wraps any non-null object as a cache key whose digest bytes are the object's toString encoded in
 * CHARSET, while equality and hashCode defer to the object itself.
 */
package keys;

import app.image.options.CacheKey;

import java.security.MessageDigest;

import checks.Checks;

public final class ObjectKey implements CacheKey {
    public final Object object;

    public ObjectKey(Object object) {
        Checks.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Two objects that are unequal but print the same string feed identical bytes to the
        // digest.
        messageDigest.update(object.toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            final ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{" +
                "object=" + object +
                '}';
    }

}
