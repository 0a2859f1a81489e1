/*
 * Empty marker interface with no methods to implement.
 */
package app.sharecode;

public interface Cancellable {
}
