/*
 * Filter for which dates can be picked; by default every timestamp is accepted.
 */
package app.flow2;

public interface SelectableDates {
    default boolean isSelectableDate(long utcTimeMillis) { return true; }
}
