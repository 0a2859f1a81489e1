/*
 * Presents a char array as a CharSequence whose length is the changeable count, not the array
 * size; count starts at the full array length.
 */
package app.common;

import app.text.NumberParser;

public final class CharArraySequence implements CharSequence {
    public final char[] chars;

    public int count;

    public CharArraySequence(char[] chars) {
        this.chars = chars;
        this.count = chars.length;
    }

    @Override
    public final char charAt(int index) {
        return chars[index];
    }

    @Override
    public final int length() {
        return count;
    }

    @Override
    public final CharSequence subSequence(int startIndex, int endIndex) {
        // The end index is capped at count, while the start index is passed through unchanged.
        return NumberParser.charRange(chars, startIndex, Math.min(endIndex, count));
    }

    @Override
    public final String toString() {
        return NumberParser.charRange(chars, 0, Math.min(count, count));
    }
}
