/*
 * Single-method contract: each implementer returns its label as a String.
 */
package app.screen;

public interface Titled {
    String getLabel();
}
