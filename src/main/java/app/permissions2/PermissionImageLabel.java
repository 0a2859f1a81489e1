/*
 * Immutable value for one text label: the string, a color packed in a long, a typeface, three
 * float factors and a centering flag. equals and hashCode both cover all seven fields. Floats go
 * through Float.compare and HashMixer.mixFloat, and the color goes through ColorValue.areEqual and
 * HashMixer.mixLong. toString prints the color via ColorValue.describe.
 */
package app.permissions2;

import android.graphics.Typeface;

import graphics.ColorValue;
import app.image.options.HashMixer;
import app.text.BuilderUtil;

import camera.FormatUtil;

public final class PermissionImageLabel {
    public final String label;
    /**
     * Packed color value. Compare it only with ColorValue.areEqual, as equals does, rather than
     * treating it as a plain number.
     */
    public final long color;
    public final Typeface textTypeFace;
    public final float posXFactor;
    public final float posYFactor;
    public final float widthFactor;
    public final boolean alignCenter;

    /**
     * Every argument is stored as given. equals and hashCode dereference label and textTypeFace,
     * so a null for either makes those methods throw NullPointerException.
     */
    public PermissionImageLabel(String label, long color, Typeface textTypeFace, float posXFactor, float posYFactor, float widthFactor, boolean alignCenter) {
        this.label = label;
        this.color = color;
        this.textTypeFace = textTypeFace;
        this.posXFactor = posXFactor;
        this.posYFactor = posYFactor;
        this.widthFactor = widthFactor;
        this.alignCenter = alignCenter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PermissionImageLabel)) {
            return false;
        }
        PermissionImageLabel permissionImageLabel = (PermissionImageLabel) other;
        // Float.compare is used instead of ==, so two NaN factors count as equal, while 0.0f and
        // -0.0f count as different.
        return this.label.equals(permissionImageLabel.label) && ColorValue.areEqual(this.color, permissionImageLabel.color) && this.textTypeFace.equals(permissionImageLabel.textTypeFace) && Float.compare(this.posXFactor, permissionImageLabel.posXFactor) == 0 && Float.compare(this.posYFactor, permissionImageLabel.posYFactor) == 0 && Float.compare(this.widthFactor, permissionImageLabel.widthFactor) == 0 && this.alignCenter == permissionImageLabel.alignCenter;
    }

    @Override
    public final int hashCode() {
        int stability = ColorValue.stable;
        // Fields fold in declaration order. label's hash times 31 is mixed with color, the
        // typeface hash is added and the sum multiplied by 31. Then posX, posY and width are mixed
        // in turn, each with 31, and Boolean.hashCode(alignCenter) is added last. Reordering any
        // step changes every hash.
        return Boolean.hashCode(this.alignCenter) + HashMixer.mixFloat(this.widthFactor, HashMixer.mixFloat(this.posYFactor, HashMixer.mixFloat(this.posXFactor, (this.textTypeFace.hashCode() + HashMixer.mixLong(this.label.hashCode() * 31, 31, this.color)) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Color is printed through ColorValue.describe rather than as the raw long.
        String colorText = ColorValue.describe(this.color);
        // The opening pieces are passed in output order, giving for example
        // "PermissionImageLabel(label=Allow, color=<described>, textTypeFace=" before the typeface
        // is appended.
        StringBuilder builder = FormatUtil.startBuilder("PermissionImageLabel(label=", this.label, ", color=", colorText, ", textTypeFace=");
        builder.append(this.textTypeFace);
        builder.append(", posXFactor=");
        builder.append(this.posXFactor);
        builder.append(", posYFactor=");
        builder.append(this.posYFactor);
        builder.append(", widthFactor=");
        builder.append(this.widthFactor);
        builder.append(", alignCenter=");
        // finish receives the flag and the closing parenthesis that end the text, as in "...,
        // alignCenter=true)".
        return BuilderUtil.finish(builder, this.alignCenter, ")");
    }
}
