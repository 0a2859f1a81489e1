/*
 * Works out a popup's vertical coordinate from its anchor's bounds. It finds a point on the anchor
 * through anchorAlignment, moves back by a point on the menu found through menuAlignment, and adds
 * a fixed offset. Unlike the horizontal provider, there is no layout-direction mirroring.
 * Equality, hashing and text form are all built from those three fields.
 */
package app.menu;

import app.image.options.HashMixer;
import app.text.Formatting;
import app.units.IntRect;

import util.VerticalAlignment;

public final class VerticalMenuPositionProvider implements MenuPositionProvider {
    public final VerticalAlignment anchorAlignment;
    public final int offset;
    public final VerticalAlignment menuAlignment;

    public VerticalMenuPositionProvider(VerticalAlignment menuAlignment, VerticalAlignment anchorAlignment, int i) {
        this.menuAlignment = menuAlignment;
        this.anchorAlignment = anchorAlignment;
        this.offset = i;
    }

    @Override
    public final int calculatePosition(IntRect anchorBounds, long windowSize, int popupContentSize) {
        // Example: anchor top 200 and height 40, anchorAlignment gives 40, menuAlignment gives 0,
        // offset 4. The result is 200 + 40 − 0 + 4 = 244, which places the menu top just below the
        // anchor.
        int height = anchorBounds.height();
        int anchorOffset = this.anchorAlignment.align(0, height);
        // This is negated so the chosen point on the menu, not its top edge, lines up with the
        // anchor point.
        int alignedPos = -this.menuAlignment.align(0, popupContentSize);
        return anchorBounds.top + anchorOffset + alignedPos + this.offset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VerticalMenuPositionProvider) {
            VerticalMenuPositionProvider other = (VerticalMenuPositionProvider) obj;
            if (this.menuAlignment.equals(other.menuAlignment)
                    && this.anchorAlignment.equals(other.anchorAlignment)
                    && this.offset == other.offset) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines both alignments' bias values and the offset, in the same way as the
        // horizontal provider.
        int hash = Float.hashCode(this.menuAlignment.bias) * 31;
        int hash2 = HashMixer.mix(this.anchorAlignment.bias, hash, 31);
        return Integer.hashCode(this.offset) + hash2;
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder("Vertical(menuAlignment=");
        result.append(this.menuAlignment);
        result.append(", anchorAlignment=");
        result.append(this.anchorAlignment);
        result.append(", offset=");
        return Formatting.format(result, this.offset, ')');
    }
}
