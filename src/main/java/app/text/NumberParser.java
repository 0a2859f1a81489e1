package app.text;

import kotlin.text.StringsKt;

/**
 * Text helpers of the JSON and routing code: number parsing, char ranges and prefix tests.
 */
public final class NumberParser {
    private NumberParser() {
    }

    /** The decimal int in {@code text}, or null when it is not one or does not fit an int. */
    public static Integer parseNumber(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** The chars from {@code startIndex} (inclusive) to {@code endIndex} (exclusive) as a string. */
    public static String charRange(char[] chars, int startIndex, int endIndex) {
        if (startIndex < 0 || endIndex > chars.length || startIndex > endIndex) {
            throw new IndexOutOfBoundsException(
                    "startIndex: " + startIndex + ", endIndex: " + endIndex + ", size: " + chars.length);
        }
        return new String(chars, startIndex, endIndex - startIndex);
    }

    /** True when {@code text} starts with {@code prefix}, ignoring case when asked. */
    public static boolean matches(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
}
