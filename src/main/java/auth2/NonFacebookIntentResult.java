/*
 * Singleton result marker printed as "NonFacebookIntent", with equality by type and a fixed hash
 * code so that all instances compare and hash alike.
 */
package auth2;

import app.ui.screens.ScreenHelpers;

public final class NonFacebookIntentResult extends ScreenHelpers {
    public static final NonFacebookIntentResult INSTANCE = new NonFacebookIntentResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any NonFacebookIntentResult passes this check, so a second instance still equals
        // INSTANCE and shares its hash.
        if (!(obj instanceof NonFacebookIntentResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 2052227395;
    }

    @Override
    public final String toString() {
        return "NonFacebookIntent";
    }
}
