package app.collections3;

import androidx.collection.MutableScatterSet;

public abstract class HashBuckets {
    /**
     * One shared empty HashBucket (hash set), built once with capacity 0.
     */
    public static final MutableScatterSet empty = new MutableScatterSet(0);
}
