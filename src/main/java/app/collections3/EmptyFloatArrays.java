/*
 * Static setup that builds an empty float array for shared use. Before that, it prepares a
 * metadata long array sized for zero elements.
 */
package app.collections3;

import java.util.Arrays;

public abstract class EmptyFloatArrays {
    public static final float[] emptyFloats;

    static {
        long[] metadata = SizeHelper.emptyLongs;
        int size = SizeHelper.sizeFor(0);
        int capacity;
        // The capacity is at least 7 whenever sizeFor gives a positive size. Otherwise it is 0,
        // and the shared SizeHelper.emptyLongs array stays in use.
        if (size > 0) {
            capacity = Math.max(7, SizeHelper.capacityFor(size));
        } else {
            capacity = 0;
        }
        if (capacity != 0) {
            // One long holds 8 metadata bytes. Example: capacity 7 gives (22 & ~7) >> 3 = 2 longs.
            metadata = new long[(capacity + 15 & ~7) >> 3];
            Arrays.fill(metadata, -9187201950435737472L);
        }
        // Marks the sentinel byte at the end of the table.
        int index = capacity >> 3;
        // Example: capacity 0 gives word 0, shift 0, so the lowest byte becomes 255; capacity 7
        // gives word 0, shift 56, so the top byte is set.
        int shift = (capacity & 7) << 3;
        long word = metadata[index];
        long mask = 255L << shift;
        metadata[index] = word & ~mask | mask;
        float[] values = new float[capacity];
        emptyFloats = new float[0];
    }
}
