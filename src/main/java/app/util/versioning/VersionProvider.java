package app.util.versioning;

import android.content.Context;

/** Provides version information for a target component */
public interface VersionProvider {
    /**
     * Returns the version string for the given context.
     */
    String getVersion(Context context);
}
