/*
 * Single-color card style with the same equality, hash and decoding rules as the other one-color
 * styles. Its serializer is the one its companion returns.
 */
package app.ui.cards;

import app.image.options.HashMixer;

import app.update.Serializable2;

import jo.c1_2;

import net.dalnora.app.ui.common.ColorArgb;

@Serializable2
public final class LoopPartnerEdition implements CardStyle {
    public static final LoopPartnerEditionCompanion Companion = new LoopPartnerEditionCompanion();
    public final int color;

    public LoopPartnerEdition(int color) {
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
        if (!(obj instanceof LoopPartnerEdition)) {
            return false;
        }
        LoopPartnerEdition other = (LoopPartnerEdition) obj;
        if (this.color != other.color) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals the color int itself, so hashes match whenever equals does.
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return HashMixer.concat("LoopMercedesBenz(color=", "ColorArgb(argb=" + this.color + ")", ")");
    }

    /**
     * Decoding constructor: seen must have bit 0 set, so 1 passes while 0 or 2 fail. On failure
     * c1_2.l gets seen, the mask 1 and the descriptor before throw null runs.
     */
    public LoopPartnerEdition(int seen, ColorArgb color) {
        if (1 != (seen & 1)) {
            c1_2.l(seen, 1, LoopMercedesBenzSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.color = color.getArgb();
        }
    }
}
