/*
 * Immutable value key that pairs a lifecycle owner's hash with a non-null AuthState identifier and
 * defines equality, hashing and a readable form over both fields.
 */
package app.camera2;

import app.auth.facebook.AuthState;

public final class CameraKey {
    public final int lifecycleOwnerHash;
    public final AuthState cameraIdentifier;

    public CameraKey(int lifecycleOwnerHash, AuthState cameraIdentifier) {
        this.lifecycleOwnerHash = lifecycleOwnerHash;
        // A null identifier is rejected here, so equals and hashCode can call methods on it
        // without a null check.
        if (cameraIdentifier == null) {
            throw new NullPointerException("Null cameraIdentifier");
        }
        this.cameraIdentifier = cameraIdentifier;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CameraKey) {
            CameraKey that = (CameraKey) object;
            return this.lifecycleOwnerHash == that.lifecycleOwnerHash && this.cameraIdentifier.equals(that.cameraIdentifier);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The owner hash is XORed and multiplied by 1000003 with int overflow allowed, then XORed
        // with the identifier's hash, so keys equal under equals always hash alike.
        return (((this.lifecycleOwnerHash ^ 1000003) * 1000003) ^ this.cameraIdentifier.hashCode());
    }

    @Override
    public final String toString() {
        return "Key{lifecycleOwnerHash=" + this.lifecycleOwnerHash + ", cameraIdentifier=" + this.cameraIdentifier + "}";
    }
}
