package app.keys;

import java.security.MessageDigest;

import app.image.options.KeyUpdater;

/**
 * Key updaters chosen by kind. Kind 7 adds nothing to the digest: an option whose value does not
 * change how a resource is decoded keeps it out of the cache key.
 */
public final class KeyUpdaterImpl implements KeyUpdater {

    public final int kind;

    public KeyUpdaterImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public final void updateDiskCacheKey(byte[] keyBytes, Object value, MessageDigest digest) {
        switch (this.kind) {
            case 7:
            default:
                break;
        }
    }
}
