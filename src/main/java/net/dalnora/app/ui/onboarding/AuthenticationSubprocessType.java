package net.dalnora.app.ui.onboarding;

import androidx.annotation.Keep;

import com.google.android.play.core.appupdate.b_2;

import vm.a_2;

@Keep
public enum AuthenticationSubprocessType {
    Login,
    AccountSetup,
    Privacy;

    /**
     * Built once at class initialisation; getEntries always returns this same instance.
     */
    private static final a_2 $ENTRIES = b_2.V(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
