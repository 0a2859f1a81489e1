/*
 * Names three authentication subprocesses. getEntries returns a single EnumEntries object, created
 * once at class load by passing values() to b_2.V.
 */
package net.dalnora.app.ui.onboarding;

import androidx.annotation.Keep;

import com.google.android.play.core.appupdate.b_2;

import kotlin.enums.EnumEntries;

@Keep
public enum AuthenticationSubprocessType {
    Login,
    AccountSetup,
    Privacy;

    private static final EnumEntries $ENTRIES = b_2.V(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
