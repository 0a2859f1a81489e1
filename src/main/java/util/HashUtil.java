package util;

/**
 * Hash helpers for cache keys: a field's hash is folded into an accumulator by multiplying the
 * accumulator by 31 and adding the field's hash.
 */
public final class HashUtil {
    private static final int MULTIPLIER = 31;
    private static final int SEED = 17;

    private HashUtil() {
    }

    /** Hash of a single int, seeded so that 0 does not hash to 0. */
    public static int hash(int value) {
        return hash(value, SEED);
    }

    /** Folds {@code value} into the accumulator {@code accumulator}. */
    public static int hash(int value, int accumulator) {
        return accumulator * MULTIPLIER + value;
    }

    /** Combined hash of an int and an object (null hashes to 0). */
    public static int hash(int value, Object object) {
        return hash(object == null ? 0 : object.hashCode(), hash(value));
    }
}
