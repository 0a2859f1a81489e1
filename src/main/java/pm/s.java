package pm;

import java.util.Map;

import kotlin.collections.MapsKt;

/** Holds the shared empty read-only map. */
public final class s {
    private s() {
    }

    /** The empty map: every lookup misses; it cannot be changed. */
    public static final Map X = MapsKt.emptyMap();
}
