package app.util.versioning;

import java.util.HashSet;

/** Registry that holds the registered library versions. */
public final class LibraryVersionRegistry {
    public static volatile LibraryVersionRegistry instance;
    /**
     * Synchronize on this set when reading it.
     */
    public final HashSet libraries;

    /**
     * The int argument is not used; the set starts empty.
     */
    public LibraryVersionRegistry(int ignored) {
        libraries = new HashSet();
    }
}
