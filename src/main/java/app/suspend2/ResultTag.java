/*
 * Marker interface with no members; implementing it adds only this type.
 */
package app.suspend2;

public interface ResultTag {
}
