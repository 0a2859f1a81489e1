/*
 * Single-color card style compared, hashed and printed only by its color int.
 */
package app.ui.cards;

import app.image.options.HashMixer;

import app.update.Serializable2;

import jo.c1_2;

import net.dalnora.app.ui.common.ColorArgb;

@Serializable2
public final class Pop implements CardStyle {
    public static final PopCompanion Companion = new PopCompanion();
    public final int color;

    public Pop(int color) {
        this.color = color;
    }

    @Override public final int color() {
        return this.color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pop)) {
            return false;
        }
        Pop other = (Pop) obj;
        if (this.color != other.color) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the color unchanged, which agrees with equals because equals
        // compares only color.
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        // The color prints in decimal, so 0 shows as argb=0 and any color with the top bit set
        // shows as negative.
        return HashMixer.concat("Pop(color=", "ColorArgb(argb=" + this.color + ")", ")");
    }

    /**
     * Decoding path: bit 0 of seen marks color as present. With seen 0, c1_2.l receives seen, the
     * mask 1 and the descriptor, and then throw null runs.
     */
    public Pop(int seen, ColorArgb color) {
        if (1 != (seen & 1)) {
            c1_2.l(seen, 1, PopSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.color = color.getArgb();
        }
    }
}
