/*
 * Holds the chosen value for each Option of one load and serves as a CacheKey. updateDigest feeds
 * each entry's key bytes and value to that option's own KeyUpdater, in map order. getValue falls
 * back to the option's default, and equality and hashing delegate to the map.
 */
package app.image.options;

import java.security.MessageDigest;

import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements CacheKey {
    /**
     * Keys match by Option.key alone, so two Options that share a key occupy one slot.
     */
    public final CachedHashCodeArrayMap<Option, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        int i = 0;
        while (true) {
            SimpleArrayMap<Option, Object> arrayMap = this.values;
            if (i < arrayMap.size()) {
                Option option = arrayMap.keyAt(i);
                Object value = this.values.valueAt(i);
                KeyUpdater updater = option.updater;
                // Encodes the key once and caches it on the Option for later digests.
                if (option.keyBytes == null) {
                    option.keyBytes = option.key.getBytes(CHARSET);
                }
                updater.updateDiskCacheKey(option.keyBytes, value, messageDigest);
                i++;
            } else {
                return;
            }
        }
    }

    public final Object getValue(Option option) {
        SimpleArrayMap<Option, Object> arrayMap = this.values;
        // containsKey is checked rather than testing get for null, so a key stored with a null
        // value yields null instead of the default.
        return arrayMap.containsKey(option) ? arrayMap.get(option) : option.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Options) {
            return this.values.equals(((Options) obj).values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Options{values=");
        sb.append(this.values);
        sb.append('}');
        return sb.toString();
    }
}
