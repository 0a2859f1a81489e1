/*
 * Name and version pair with value equality over both fields; VersionInfo joins sets of these into
 * name/version strings.
 */
package app.util.versioning;

/** Represents a library's name and corresponding version. */
public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only version is null-checked; libraryName is stored as given.
        if (version == null) {
            throw new NullPointerException("Null version");
        }
        this.version = version;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof LibraryVersion) {
            LibraryVersion version = (LibraryVersion) o;
            return this.libraryName.equals(version.libraryName) && this.version.equals(version.version);
        }
        return false;
    }

    public final int hashCode() {
        // Name hash XOR 1000003, times 1000003, then XOR version hash; with both hashes 0 the
        // product 1000003 * 1000003 overflows int and wraps.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}
