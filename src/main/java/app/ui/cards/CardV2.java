/*
 * Single-color card style that compares, hashes and prints by that one int, with an extra
 * constructor used for decoding.
 */
package app.ui.cards;

import app.image.options.HashMixer;

import app.update.Serializable2;

import jo.c1_2;

import net.dalnora.app.ui.common.ColorArgb;

/**
 * Card style with one color, held as its packed ARGB int; the text form shows it as a ColorArgb.
 */
@Serializable2
public final class CardV2 implements CardStyle {
    public static final CardV2Companion Companion = new CardV2Companion();
    public final int color;

    public CardV2(int color) {
        this.color = color;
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
        if (!(obj instanceof CardV2)) {
            return false;
        }
        CardV2 other = (CardV2) obj;
        if (this.color != other.color) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so equal colors always give equal hashes.
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        // The int is written in decimal, so an opaque color such as 0xFF0000FF shows as
        // argb=-16776961.
        return HashMixer.concat("CardV2(color=", "ColorArgb(argb=" + this.color + ")", ")");
    }

    /**
     * Decoding constructor: bit 0 of seen must be set, so seen 1 or 3 passes and 0 fails. On
     * failure c1_2.l gets seen, the mask 1 and the descriptor, and then throw null runs.
     */
    public CardV2(int seen, ColorArgb color) {
        if (1 != (seen & 1)) {
            c1_2.l(seen, 1, CardV2Serializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.color = color.getArgb();
        }
    }
}
