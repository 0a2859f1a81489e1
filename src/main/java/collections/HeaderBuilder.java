package collections;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Builds read-only maps from key-value pairs. */
public final class HeaderBuilder {
    private HeaderBuilder() {
    }

    /**
     * A map of the pairs, in their order; a later pair with the same key replaces the earlier
     * value.
     */
    @SafeVarargs
    public static <K, V> Map<K, V> toMap(Pair<? extends K, ? extends V>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
