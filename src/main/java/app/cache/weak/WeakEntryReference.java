package app.cache.weak;

import callbacks.AuthCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * {@link WeakReference} to an {@code AuthCallback} with value-based equality.
 *
 * Two references are equal when both referents are still alive and their ids are equal;
 * the hash code is the referent's, or 0 once it has been collected.
 */
public final class WeakEntryReference extends WeakReference {

    /**
     * Compares with another object for equality.
     *
     * @param obj the reference object with which to compare.
     * @return true if both referents are alive and have equal ids.
     */
    @Override
    public final boolean equals(Object obj) {
        // Accepts any WeakReference, but returns true only if both referents are live AuthCallback
        // instances.
        if (!(obj instanceof WeakReference)) {
            return false;
        }

        Reference ref = (WeakReference) obj;
        AuthCallback a = (AuthCallback) get();
        Object b = ref.get();

        // Once this referent is collected, the method returns false for every argument, including
        // this reference itself. getId must not return null.
        return a != null && b instanceof AuthCallback && (a.getId().equals(((AuthCallback) b).getId()));
    }

    /**
     * Returns the hash code of the referenced object, or 0 if it has been collected.
     *
     * @return the hash code of the referent, or 0 if it is no longer available.
     */
    @Override
    public final int hashCode() {
        // After collection the hash becomes 0, so it can differ from the value it had while the
        // referent was live.
        return this.get() != null ? ((AuthCallback) this.get()).hashCode() : 0;
    }

    public WeakEntryReference(Object referent) {
        super(referent);
    }
}
