/*
 * Works out a popup's horizontal coordinate from its anchor's bounds. It finds a point on the
 * anchor through anchorAlignment, moves back by a point on the menu found through menuAlignment,
 * and adds an offset. The offset's sign flips for right-to-left layouts. equals, hashCode and
 * toString are all built from those same three fields.
 */
package app.menu;

import app.image.options.HashMixer;
import app.text.Formatting;
import app.units.IntRect;
import androidx.compose.ui.unit.LayoutDirection;

import util.HorizontalAlignment;

public final class HorizontalMenuPositionProvider implements HttpMethod {
    public final HorizontalAlignment anchorAlignment;
    public final int offset;
    public final HorizontalAlignment menuAlignment;

    /**
     * The first argument becomes menuAlignment and the second becomes anchorAlignment, the reverse
     * of the field declaration order.
     */
    public HorizontalMenuPositionProvider(HorizontalAlignment horizontalAlignment, HorizontalAlignment horizontalAlignment2, int i) {
        this.menuAlignment = horizontalAlignment;
        this.anchorAlignment = horizontalAlignment2;
        this.offset = i;
    }

    @Override
    public final int calculatePosition(IntRect anchorBounds, long windowSize, int popupContentSize, LayoutDirection layoutDirection) {
        // Example: anchor left 10 and width 100, anchorAlignment gives 50, menuAlignment gives 40
        // on an 80-wide menu, offset 8 in Rtl. The result is 10 + 50 − 40 − 8 = 12.
        int width = anchorBounds.width();
        int anchorOffset = this.anchorAlignment.align(0, width, layoutDirection);
        // This is negated so the chosen point on the menu lands on the chosen anchor point instead
        // of the menu's left edge.
        int alignedPos = -this.menuAlignment.align(0, popupContentSize, layoutDirection);
        LayoutDirection ltr = LayoutDirection.Ltr;
        // The offset is mirrored for right-to-left layouts.
        int userOffset = layoutDirection != ltr ? -this.offset : this.offset;
        return anchorBounds.left + anchorOffset + alignedPos + userOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalMenuPositionProvider) {
            HorizontalMenuPositionProvider other = (HorizontalMenuPositionProvider) obj;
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
        // The hash is built from both alignments' bias values and the offset, seeded by
        // multiplying the menu bias hash by 31.
        int hash = Float.hashCode(this.menuAlignment.bias) * 31;
        int hash2 = HashMixer.mix(this.anchorAlignment.bias, hash, 31);
        return Integer.hashCode(this.offset) + hash2;
    }

    @Override
    public final String toString() {
        // The text lists menuAlignment, anchorAlignment and offset in that order, inside
        // Horizontal( ).
        StringBuilder result = new StringBuilder("Horizontal(menuAlignment=");
        result.append(this.menuAlignment);
        result.append(", anchorAlignment=");
        result.append(this.anchorAlignment);
        result.append(", offset=");
        return Formatting.format(result, this.offset, ')');
    }
}
