package app.binary;

/**
 * A mutable pair of {@code short} values.
 */
public final class ShortPair {
    /**
     * Fields are public and mutable, and both start at zero.
     */
    public short first;
    public short second;
}
