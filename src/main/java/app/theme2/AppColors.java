/*
 * Holds a color palette as packed long colors. The constructor takes fourteen base colors and from
 * them, plus a few fixed values, fills the alias fields that screens read. Equality, hashing and
 * toString look only at the fourteen base colors. This stays consistent because every alias is
 * either a fixed constant or a copy of a base color, so equal base colors imply equal aliases.
 * ProvideAppColors passes its arguments on to AppTheme.AppTheme.
 */
package app.theme2;

import io.realm.internal.s;

import androidx.compose.ui.graphics.ColorKt;

import camera.FormatUtil;

import graphics.ColorValue;

import app.image.options.HashMixer;

public final class AppColors {
    /**
     * Also copied into shadow and contrast.
     */
    public final long black;
    /**
     * blueLight, gray1, gray4, gray5, green, mintLight and redLight feed no alias; they count only
     * in equals, hashCode and toString.
     */
    public final long blueLight;
    /**
     * Also copied into cardBackgroundDark.
     */
    public final long charcoalBlue;
    public final long gray1;
    /**
     * gray2 feeds tertiaryText, inactiveText, muted and grayMedium.
     */
    public final long gray2;
    public final long gray4;
    public final long gray5;
    /**
     * grayBg feeds navigationBarColor and buttonBackground.
     */
    public final long grayBg;
    /**
     * grayLines feeds surfaceVariant, borderColor and divider.
     */
    public final long grayLines;
    public final long green;
    public final long mintLight;
    /**
     * red feeds error.
     */
    public final long red;
    public final long redLight;
    /**
     * white feeds surface, surfaceColor, backgroundSecondary, cardBackgroundLight and cardColor.
     */
    public final long white;

    // The same colors under the names the screens read them by. Each is a base color above or,
    // where a color resource of that name exists (colors.xml), that resource's value.
    public final long textPrimary, primaryText, titleColor, labelColor, bodyColor, textColor, content, text;
    public final long secondaryText, detail;
    public final long tertiaryText, inactiveText, muted, grayMedium;
    public final long primary, highlight, link, scrollIndicator, scrollbar, textActive, actionText;
    public final long accent;
    public final long background, backgroundColor;
    public final long navigationBarColor, buttonBackground;
    public final long surface, surfaceColor, backgroundSecondary, cardBackgroundLight, cardColor;
    public final long surfaceVariant, borderColor, divider;
    public final long cardBackgroundDark;
    public final long shadow;
    public final long error;
    public final long contrast;

    /**
     * Parameters map one to one onto the base fields in declaration order, j onto black through
     * j14 onto white. Swapping two arguments also moves every alias tied to them; for example, j5
     * sets gray2 and the four muted-text aliases.
     */
    public AppColors(long j, long j2, long j3, long j4, long j5, long j6, long j7, long j8, long j9, long j10, long j11, long j12, long j13, long j14) {
        this.black = j;
        this.blueLight = j2;
        this.charcoalBlue = j3;
        this.gray1 = j4;
        this.gray2 = j5;
        this.gray4 = j6;
        this.gray5 = j7;
        this.grayBg = j8;
        this.grayLines = j9;
        this.green = j10;
        this.mintLight = j11;
        this.red = j12;
        this.redLight = j13;
        this.white = j14;
        // text_primary and text_secondary in colors.xml
        this.textPrimary = ColorKt.Color(0xFF212121);
        this.primaryText = this.textPrimary;
        this.titleColor = this.textPrimary;
        this.labelColor = this.textPrimary;
        this.bodyColor = this.textPrimary;
        this.textColor = this.textPrimary;
        this.content = this.textPrimary;
        this.text = this.textPrimary;
        // secondaryText is fixed and detail copies it, whereas tertiaryText and its siblings
        // follow gray2 from the caller.
        this.secondaryText = ColorKt.Color(0xFF757575);
        this.detail = this.secondaryText;
        this.tertiaryText = j5;
        this.inactiveText = j5;
        this.muted = j5;
        this.grayMedium = j5;
        // colorPrimary and colorAccent in colors.xml
        this.primary = ColorKt.Color(0xFF1E88E5);
        this.highlight = this.primary;
        this.link = this.primary;
        this.scrollIndicator = this.primary;
        this.scrollbar = this.primary;
        this.textActive = this.primary;
        this.actionText = this.primary;
        // accent is fixed, and no other field copies it.
        this.accent = ColorKt.Color(0xFFFF6F00);
        // default_background in colors.xml
        this.background = ColorKt.Color(0xFFF5F5F5);
        this.backgroundColor = this.background;
        // These two follow grayBg from the caller, whereas background and backgroundColor are
        // fixed.
        this.navigationBarColor = j8;
        this.buttonBackground = j8;
        this.surface = j14;
        this.surfaceColor = j14;
        this.backgroundSecondary = j14;
        this.cardBackgroundLight = j14;
        this.cardColor = j14;
        this.surfaceVariant = j9;
        this.borderColor = j9;
        this.divider = j9;
        this.cardBackgroundDark = j3;
        this.shadow = j;
        // No error or contrast resource in colors.xml: errors are red (disconnected_indicator),
        // text and bars set against the white surface are black.
        this.error = j12;
        this.contrast = j;
    }

    /** The theme that provides these colors; see AppTheme. */
    public static void ProvideAppColors(boolean darkTheme, Object content, androidx.compose.runtime.s composer, int changed) {
        // All four arguments pass through unchanged.
        AppTheme.AppTheme(darkTheme, content, composer, changed);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppColors)) {
            return false;
        }
        AppColors that = (AppColors) other;
        // Compares the base colors one by one in declaration order through ColorValue.areEqual and
        // stops at the first mismatch; alias fields are not compared.
        if (!ColorValue.areEqual(this.black, that.black)) {
            return false;
        }
        if (!ColorValue.areEqual(this.blueLight, that.blueLight)) {
            return false;
        }
        if (!ColorValue.areEqual(this.charcoalBlue, that.charcoalBlue)) {
            return false;
        }
        if (!ColorValue.areEqual(this.gray1, that.gray1)) {
            return false;
        }
        if (!ColorValue.areEqual(this.gray2, that.gray2)) {
            return false;
        }
        if (!ColorValue.areEqual(this.gray4, that.gray4)) {
            return false;
        }
        if (!ColorValue.areEqual(this.gray5, that.gray5)) {
            return false;
        }
        if (!ColorValue.areEqual(this.grayBg, that.grayBg)) {
            return false;
        }
        if (!ColorValue.areEqual(this.grayLines, that.grayLines)) {
            return false;
        }
        if (!ColorValue.areEqual(this.green, that.green)) {
            return false;
        }
        if (!ColorValue.areEqual(this.mintLight, that.mintLight)) {
            return false;
        }
        if (!ColorValue.areEqual(this.red, that.red)) {
            return false;
        }
        if (!ColorValue.areEqual(this.redLight, that.redLight)) {
            return false;
        }
        if (!ColorValue.areEqual(this.white, that.white)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.stable;
        // Starts from black's hash times 31 and folds blueLight through redLight in declaration
        // order via HashMixer.combineLong with 31, then adds white's hash. It covers the same
        // fourteen fields equals compares, and the two must stay in step when a base color is
        // added.
        return Long.hashCode(this.white) + HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(Long.hashCode(this.black) * 31, 31, this.blueLight), 31, this.charcoalBlue), 31, this.gray1), 31, this.gray2), 31, this.gray4), 31, this.gray5), 31, this.grayBg), 31, this.grayLines), 31, this.green), 31, this.mintLight), 31, this.red), 31, this.redLight);
    }

    public final String toString() {
        // Each base color is rendered with ColorValue.describe, in declaration order.
        String stringE = ColorValue.describe(this.black);
        String stringE2 = ColorValue.describe(this.blueLight);
        String stringE3 = ColorValue.describe(this.charcoalBlue);
        String stringE4 = ColorValue.describe(this.gray1);
        String stringE5 = ColorValue.describe(this.gray2);
        String stringE6 = ColorValue.describe(this.gray4);
        String stringE7 = ColorValue.describe(this.gray5);
        String stringE8 = ColorValue.describe(this.grayBg);
        String stringE9 = ColorValue.describe(this.grayLines);
        String stringE10 = ColorValue.describe(this.green);
        String stringE11 = ColorValue.describe(this.mintLight);
        String stringE12 = ColorValue.describe(this.red);
        String stringE13 = ColorValue.describe(this.redLight);
        String stringE14 = ColorValue.describe(this.white);
        // The printed name is DalnoraColors, not the class name.
        StringBuilder sbI = FormatUtil.builderOf("DalnoraColors(black=", stringE, ", blueLight=", stringE2, ", charcoalBlue=");
        // Each appendFour call adds one color string and the label of the next color, so labels
        // and values alternate; the last color and the closing parenthesis go through s.o, whose
        // result is returned.
        HashMixer.appendFour(sbI, stringE3, ", gray1=", stringE4, ", gray2=");
        HashMixer.appendFour(sbI, stringE5, ", gray4=", stringE6, ", gray5=");
        HashMixer.appendFour(sbI, stringE7, ", grayBg=", stringE8, ", grayLines=");
        HashMixer.appendFour(sbI, stringE9, ", green=", stringE10, ", mintLight=");
        HashMixer.appendFour(sbI, stringE11, ", red=", stringE12, ", redLight=");
        return s.o(sbI, stringE13, ", white=", stringE14, ")");
    }
}
