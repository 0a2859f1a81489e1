/*
 * The two beginners' guide feature constants are kept through shrinking by @Keep, and their
 * entries are exposed through a static EnumEntries set once at class load.
 */
package net.dalnora.app.ui.add.beginnersguide;

import androidx.annotation.Keep;

import com.google.android.play.core.appupdate.b_2;

import kotlin.enums.EnumEntries;

@Keep
public enum BeginnersGuideFeature {
    CydaVex,
    OutOfRange;


    private static final EnumEntries $ENTRIES = b_2.V(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
