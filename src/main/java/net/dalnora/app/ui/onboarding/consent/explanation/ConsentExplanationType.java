/*
 * Lists three consent explanation kinds as an enum, and getEntries returns the same EnumEntries
 * each time, built once at class load by passing values() to b_2.V.
 */
package net.dalnora.app.ui.onboarding.consent.explanation;

import androidx.annotation.Keep;

import com.google.android.play.core.appupdate.b_2;

import kotlin.enums.EnumEntries;

@Keep
public enum ConsentExplanationType {
    Age,
    OverseasTransfer,
    LocationAccess;

    private static final EnumEntries ENTRIES = b_2.V(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
