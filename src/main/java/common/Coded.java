package common;

/**
 * A value with a fixed numeric code of its own, kept apart from its ordinal so the code does not
 * change when the constants are reordered.
 */
public interface Coded {
    int getCode();
}
