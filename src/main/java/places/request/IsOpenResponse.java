/*
 * Wraps a three-state Boolean result (true, false or null) with value equality, hashing and text
 * that treat null as a distinct state.
 */
package places.request;

public final class IsOpenResponse {
    public final Boolean isOpen;

    public IsOpenResponse(Boolean isOpen) {
        this.isOpen = isOpen;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof IsOpenResponse) {
            Boolean thatIsOpen = ((IsOpenResponse) o).isOpen;
            // A null result equals only another null result.
            if (this.isOpen == null) {
                if (thatIsOpen == null) {
                    return true;
                }
                return false;
            } else {
                return this.isOpen.equals(thatIsOpen);
            }
        }
        return false;
    }

    /**
     * A null result hashes to 1000003; Boolean.TRUE (hash 1231) gives 1000003 ^ 1231 = 1001100.
     */
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.isOpen == null ? 0 : this.isOpen.hashCode();
        return h;
    }

    public final String toString() {
        String isOpenString = String.valueOf(isOpen);
        // 23 = 15 + 7 + 1 literal characters, plus the length of "true", "false" or "null".
        return new StringBuilder(23 + isOpenString.length())
                .append("IsOpenResponse{")
                .append("isOpen=")
                .append(isOpenString)
                .append("}")
                .toString();
    }
}
