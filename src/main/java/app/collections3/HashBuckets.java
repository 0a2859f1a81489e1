package app.collections3;

public abstract class HashBuckets {
    /**
     * One shared HashBucket, built once with argument 0.
     */
    public static final HashBucket empty = new HashBucket(0);
}
