/*
 * Five-color button palette held as packed long colors: background when normal and when disabled,
 * ripple, and content when normal and when disabled. It is compared by value over all five fields,
 * hashes them in the same order, and prints them as ButtonColors(normal=..., contentDisabled=...).
 */
package app.theme2;

import camera.FormatUtil;

import graphics.ColorValue;

import app.image.options.HashMixer;

import text.BuilderUtil;

public final class ButtonColors {
    public final long normal;
    public final long disabled;
    public final long ripple;
    public final long contentNormal;
    public final long contentDisabled;

    /**
     * Arguments map in order to normal, disabled, ripple, contentNormal and contentDisabled; all
     * are long, so a swapped pair still compiles.
     */
    public ButtonColors(long j, long j2, long j3, long j4, long j5) {
        this.normal = j;
        this.disabled = j2;
        this.ripple = j3;
        this.contentNormal = j4;
        this.contentDisabled = j5;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonColors)) {
            return false;
        }
        ButtonColors that = (ButtonColors) other;
        // Compares field by field with ColorValue.areEqual and returns false at the first
        // differing color.
        if (!ColorValue.areEqual(this.normal, that.normal)) {
            return false;
        }
        if (!ColorValue.areEqual(this.disabled, that.disabled)) {
            return false;
        }
        if (!ColorValue.areEqual(this.ripple, that.ripple)) {
            return false;
        }
        if (!ColorValue.areEqual(this.contentNormal, that.contentNormal)) {
            return false;
        }
        if (!ColorValue.areEqual(this.contentDisabled, that.contentDisabled)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int i = ColorValue.stable;
        // normal's hash times 31 seeds the fold, disabled, ripple and contentNormal follow through
        // HashMixer.combineLong with 31, and contentDisabled's hash is added last.
        return Long.hashCode(this.contentDisabled) + HashMixer.combineLong(HashMixer.combineLong(HashMixer.combineLong(Long.hashCode(this.normal) * 31, 31, this.disabled), 31, this.ripple), 31, this.contentNormal);
    }

    public final String toString() {
        String stringE = ColorValue.describe(this.normal);
        String stringE2 = ColorValue.describe(this.disabled);
        String stringE3 = ColorValue.describe(this.ripple);
        String stringE4 = ColorValue.describe(this.contentNormal);
        String stringE5 = ColorValue.describe(this.contentDisabled);
        // Labels and described colors alternate across builderOf and appendFour;
        // BuilderUtil.appendAndBuild adds the last color and the closing parenthesis and returns
        // the string.
        StringBuilder sbI = FormatUtil.builderOf("ButtonColors(normal=", stringE, ", disabled=", stringE2, ", ripple=");
        HashMixer.appendFour(sbI, stringE3, ", contentNormal=", stringE4, ", contentDisabled=");
        return BuilderUtil.appendAndBuild(sbI, stringE5, ")");
    }
}
