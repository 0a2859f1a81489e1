/*
 * Immutable pair of two nullable objects, with null-aware equality and a hash that stays
 * consistent with it.
 */
package app.pair;

public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        final ObjectPair pair = (ObjectPair) o;
        // Each side matches when both are the same reference, including both null, or when equals
        // on the other pair's member says so.
        return (pair.first == first || (pair.first != null && pair.first.equals(first))) &&
                (pair.second == second || (pair.second != null && pair.second.equals(second)));
    }

    @Override
    public final int hashCode() {
        int hash = (first == null) ? 0 : first.hashCode();
        final Object tmp = second;
        // XOR of the two hashes, with null counting as 0, so a pair and its swapped form hash
        // alike.
        return hash ^ ((tmp == null) ? 0 : tmp.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
