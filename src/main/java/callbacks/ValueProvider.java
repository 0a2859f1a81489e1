/*
 * Contract for callbacks that return a single value of any type.
 */
package callbacks;

public interface ValueProvider {
    Object getValue();
}
