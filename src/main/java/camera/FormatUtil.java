package camera;

/**
 * Small shared helpers: the string building of generated toString methods, and the ordinal
 * arithmetic of enums that are held as plain ints (the value is the ordinal plus one; 0 stands
 * for null).
 */
public final class FormatUtil {
    private FormatUtil() {
    }

    /** Joins the five parts, label and value alternating, into one string. */
    public static String concat(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder();
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder.toString();
    }

    /** Starts a builder with the five parts; the caller appends the remaining fields. */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /** Same as {@link #startBuilder}. */
    public static StringBuilder builderOf(String a, String b, String c, String d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    /** Appends the value and the closing text, and returns the finished string. */
    public static String appendAndBuild(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The ordinal of an enum held as an int; 0 (null) throws as a null enum would. */
    public static int ordinal(int value) {
        if (value == 0) {
            throw new NullPointerException();
        }
        return value - 1;
    }

    /** The ordinal of an attribute kind held as an int. */
    public static int attributeKind(int attribute) {
        return ordinal(attribute);
    }

    /** All values of an enum of [count] entries held as ints: 1..count in declaration order. */
    public static int[] ordinalsOf(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
