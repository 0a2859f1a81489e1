package collections;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Map copies that the caller can no longer change. */
public final class MapUtils {
    private MapUtils() {
    }

    /**
     * A read-only copy of the map that keeps its iteration order. An empty map gives the shared
     * empty map, and a single entry a singleton map.
     */
    public static <K, V> Map<K, V> toMap(Map<? extends K, ? extends V> map) {
        switch (map.size()) {
            case 0:
                return Collections.emptyMap();
            case 1: {
                Map.Entry<? extends K, ? extends V> entry = map.entrySet().iterator().next();
                return Collections.singletonMap(entry.getKey(), entry.getValue());
            }
            default:
                return Collections.unmodifiableMap(new LinkedHashMap<K, V>(map));
        }
    }
}
