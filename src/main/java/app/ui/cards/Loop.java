/*
 * Two-color card style whose equality, hash and text form cover both ints, with an extra
 * constructor used for decoding.
 */
package app.ui.cards;

import camera.FormatUtil;

import app.update.Serializable2;

import jo.c1_2;

import net.dalnora.app.ui.common.ColorArgb;

@Serializable2
public final class Loop implements CardStyle {
    public static final LoopCompanion Companion = new LoopCompanion();
    public final int color;
    public final int colorSecondary;

    public Loop(int color, int colorSecondary) {
        this.color = color;
        this.colorSecondary = colorSecondary;
    }

    @Override
    public final int color() {
        return this.color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loop)) {
            return false;
        }
        Loop other = (Loop) obj;
        if (this.color != other.color) {
            return false;
        }
        if (this.colorSecondary != other.colorSecondary) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * color + colorSecondary and wraps on overflow, so color 1 and secondary 2
        // give 33.
        int hash = Integer.hashCode(this.color) * 31;
        return Integer.hashCode(this.colorSecondary) + hash;
    }

    @Override
    public final String toString() {
        // Both ints print in decimal, each inside its own ColorArgb(argb=...) piece.
        return FormatUtil.concat("Loop(color=", "ColorArgb(argb=" + this.color + ")", ", colorSecondary=", "ColorArgb(argb=" + this.colorSecondary + ")", ")");
    }

    /**
     * Bits 0 and 1 of seen must both be set: seen 3 or 7 passes, while 1 or 2 fails. On failure
     * c1_2.l gets seen, the mask 3 and the descriptor before throw null runs.
     */
    public Loop(int seen, ColorArgb color, ColorArgb colorSecondary) {
        if (3 != (seen & 3)) {
            c1_2.l(seen, 3, LoopSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.color = color.getArgb();
            this.colorSecondary = colorSecondary.getArgb();
        }
    }
}
