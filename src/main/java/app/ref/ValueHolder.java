package app.ref;

/**
 * A mutable reference to one value, shared between a creator and callbacks made before the value
 * is known.
 */
public final class ValueHolder {
    public Object value;
}
