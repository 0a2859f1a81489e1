package app.collections4;

import java.util.Map;

/** An immutable map that can hand out a mutable builder started from its contents. */
public interface PersistentMapApi extends Map {
    MapBuilderApi builder();
}
