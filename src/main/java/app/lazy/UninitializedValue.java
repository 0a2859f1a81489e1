package app.lazy;

/** Sentinel object indicating a lazy value has not been initialized yet. */
public final class UninitializedValue {

    public static final UninitializedValue uninitialized;

    static {
        // Checks compare against this instance by identity, so it must stay the only one in use.
        UninitializedValue uninitializedvalue = new UninitializedValue();
        uninitialized = uninitializedvalue;
    }
}
