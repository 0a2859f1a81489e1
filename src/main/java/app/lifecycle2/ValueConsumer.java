/*
 * Two-argument callback that takes a pair of untyped values and returns nothing.
 */
package app.lifecycle2;

public interface ValueConsumer {
	void accept(Object first, Object second);
}
