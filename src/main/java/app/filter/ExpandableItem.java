/*
 * Marker interface: the filter list takes the availability of items implementing it from scan
 * results.
 */
package app.filter;

public interface ExpandableItem {
}
