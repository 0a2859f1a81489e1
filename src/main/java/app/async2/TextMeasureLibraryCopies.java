// Copies of library internals that no code of the program calls, moved out of TextMeasure.java; left out of the build.
package app.async2;

import app.strings.NumberParser;

import app.misc.TextLayouts;

import app.misc.MeasureResult;

import androidx.compose.ui.text.TextStyle;

import app.units.ConstraintsFactory;

import app.units.ScreenDensity;

import app.font.FontLoader;

public abstract class TextMeasure {
    /**
     * Ten "H" characters, used as the default sample for measurement.
     */
    public static final String label = NumberParser.repeat(10, "H");

    public static long measureDefault(TextStyle style, ScreenDensity density, FontLoader fonts) {
        return measureSize(style, density, fonts, label, 1);
    }

    /**
     * For example, a width of 120 and a height of 40 pack to (120L << 32) | 40. The mask stops a
     * negative height from filling the upper half.
     */
    public static final long measureSize(TextStyle style, ScreenDensity density, FontLoader fonts, String text, int maxLines) {
        MeasureResult result = TextLayouts.measure(text, style, ConstraintsFactory.create(0, 0, 15), density, fonts, maxLines, 64);
        // both measurements packed into one long, the first in the upper 32 bits
        return (((long)ReadCharacteristicContinuation.toInt(result.intrinsics.getMaxWidth())) << 32) | (ReadCharacteristicContinuation.toInt(result.getHeight()) & 0xFFFFFFFFL);
    }
}
