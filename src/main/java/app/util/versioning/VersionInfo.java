/*
 * Builds a space-separated name/version string from a set of LibraryVersion at construction. On
 * request, it appends the registry's current libraries in the same format. joinVersions writes
 * each entry as name/version in the set's iteration order. For example, a/1 and b/2 become "a/1
 * b/2", and an empty set gives an empty string.
 */
package app.util.versioning;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/** Provides version information of the SDK, including library versions. */
public final class VersionInfo {
    public final String versionString;
    public final LibraryVersionRegistry registry;

    public VersionInfo(Set set, LibraryVersionRegistry registry) {
        this.versionString = joinVersions(set);
        this.registry = registry;
    }

    public static String joinVersions(Set set) {
        StringBuilder versionStringBuilder = new StringBuilder();

        for (Iterator iterator = set.iterator(); iterator.hasNext(); ) {
            LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
            versionStringBuilder
                    .append(libraryVersion.libraryName)
                    .append('/')
                    .append(libraryVersion.version);
            if (iterator.hasNext()) {
                versionStringBuilder.append(' ');
            }
        }

        return versionStringBuilder.toString();
    }

    public final String getFullVersion() {
        String baseVersionString = this.versionString;

        LibraryVersionRegistry registry = this.registry;
        Set libraries;
        // This snapshot only tests emptiness; unmodifiableSet returns a view, not a copy, so later
        // registry changes stay visible through it.
        synchronized (registry.libraries) {
            libraries = Collections.unmodifiableSet(registry.libraries);
        }
        // With no registered libraries, the string built at construction is returned unchanged,
        // with no trailing space.
        if (libraries.isEmpty()) {
            return baseVersionString;
        }
        StringBuilder builder = new StringBuilder().append(baseVersionString).append(' ');
        Set currentLibraries;
        String joined;
        // Joining runs inside the lock because the view iterates the live HashSet; if the registry
        // empties between the two locks, joined is empty and the result ends with a space.
        synchronized (registry.libraries) {
            currentLibraries = Collections.unmodifiableSet(registry.libraries);
            joined = joinVersions(currentLibraries);
        }
        return builder.append(joined).toString();
    }
}
