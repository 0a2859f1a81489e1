/*
 * Names one image-load setting by a string key, carrying a default value and a KeyUpdater that
 * writes it into a digest; equality, hashing and text use the key alone.
 */
package app.image.options;

import android.text.TextUtils;

import app.keys.KeyUpdaterImpl;

public final class Option {
    public static final KeyUpdaterImpl NO_OP_UPDATER = new KeyUpdaterImpl(7);

    /**
     * UTF-8 key bytes that Options.updateDigest caches on first use; volatile so other threads see
     * the filled array.
     */
    public volatile byte[] keyBytes;
    public final String key;
    public final Object value;
    public final KeyUpdater updater;

    public Option(String key, Object value, KeyUpdater updater) {
        String str = "Must not be null or empty";
        // Rejects null and zero-length keys.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException(str);
        }
        this.key = key;
        this.value = value;
        this.updater = (KeyUpdater) updater;
    }

    /**
     * Note the argument order: value first, then key.
     */
    public static Option of(Object value, String key) {
        return new Option(key, value, NO_OP_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            return key.equals(((Option) o).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Option{key='");
        sb.append(key);
        sb.append("'}");
        return sb.toString();
    }
}
