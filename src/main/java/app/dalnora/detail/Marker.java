/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package app.dalnora.detail;

public interface Marker {
}
