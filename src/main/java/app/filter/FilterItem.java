/*
 * Marker type for the entries listed by the filter item list view model.
 */
package app.filter;

public interface FilterItem {
}
