package app.collections3;

/**
 * Sizing of the open-addressing hash tables (groups of 8 one-byte metadata slots in longs): the
 * shared metadata of an empty table, the capacity needed for a number of entries, and capacities
 * rounded to the form 2^n - 1.
 */
public final class SizeHelper {
    private SizeHelper() {
    }

    /**
     * Metadata of a table with no slots: one group whose first byte is the end sentinel (0xFF) and
     * whose other bytes are empty (0x80).
     */
    public static final long[] emptyLongs = {0x80808080808080FFL};

    /**
     * The capacity that holds {@code size} entries within the maximum load factor of 7/8 (a table of
     * 7 slots holds at most 6 entries, so 7 entries need 8).
     */
    public static int sizeFor(int size) {
        if (size == 7) {
            return 8;
        }
        return size + (size - 1) / 7;
    }

    /** {@code capacity} rounded up to the next 2^n - 1, or 0 for 0. */
    public static int capacityFor(int capacity) {
        return capacity > 0 ? (int) (0xFFFFFFFFL >>> Integer.numberOfLeadingZeros(capacity)) : 0;
    }
}
