package text;

import kotlin.text.StringsKt;

/** Text search and trimming helpers, with the standard library's rules for whitespace and case. */
public final class StringSearch {
    private StringSearch() {
    }

    /** {@code text} without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** True when {@code text} contains {@code other}, ignoring case when asked. */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
