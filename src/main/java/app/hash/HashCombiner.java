package app.hash;

/**
 * Folds a string field into a running hash code, as generated hashCode methods do: the field's
 * hash is added to the running value and the sum multiplied by the factor (31).
 */
public final class HashCombiner {

    private HashCombiner() {
    }

    /** (hash + value.hashCode()) * factor; int arithmetic wraps on overflow. */
    public static int combine(int hash, int factor, String value) {
        return (hash + value.hashCode()) * factor;
    }
}
