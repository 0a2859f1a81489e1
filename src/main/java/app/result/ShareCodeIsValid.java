/*
 * Result value carrying whether a share code is valid. Equality, hash and text form all come from
 * that one flag.
 */
package app.result;

public final class ShareCodeIsValid extends ShareRequest {
    public final boolean valid;


    public ShareCodeIsValid(boolean z) {
        this.valid = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof rejects null and any other ShareRequest subtype, so only two ShareCodeIsValid
        // instances can be equal.
        if (!(obj instanceof ShareCodeIsValid)) {
            return false;
        }
        return this.valid == ((ShareCodeIsValid) obj).valid;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.valid);
    }

    @Override
    public final String toString() {
        return "ShareCodeIsValid(valid=" + this.valid + ")";
    }
}
