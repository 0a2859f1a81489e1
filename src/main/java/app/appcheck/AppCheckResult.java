/*
 * Always-disabled App Check result with one shared INSTANCE; every instance is equal, hashes the
 * same and prints the same text.
 */
package app.appcheck;

/** Result that reports App Check as disabled, with no token and no fetch error. */
public final class AppCheckResult {
    public static final AppCheckResult INSTANCE = new AppCheckResult();

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any AppCheckResult matches, whatever the reference, because the class has no fields to
        // compare.
        if (o instanceof AppCheckResult) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A fixed constant, so the hash agrees with equals for all instances.
        return 385623362 * 1000003;
    }

    @Override
    public final String toString() {
        int capacity = String.valueOf(false).length() + 47 + "null".length() + 26 + "null".length();
        return new StringBuilder(capacity + 1)
                .append("AppCheckResult{appCheckEnabled=false, appCheckToken=null, appCheckTokenFetchError=null}")
                .toString();
    }
}
