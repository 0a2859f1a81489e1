package app.collections4;

import java.util.Map;

/** A mutable builder of an immutable map; build() returns the immutable map of its contents. */
public interface MapBuilderApi extends Map {
    PersistentMapApi build();
}
