package values;

/**
 * A value that a coroutine carries in its context and installs in a ThreadLocal while it runs.
 */
public interface ContextValue {
}
