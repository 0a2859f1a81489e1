/*
 * Holds one shared instance of a class that has no state.
 */
package app.common;

public final class EmptyHolder {
    public static final EmptyHolder EMPTY = new EmptyHolder();
}
