package app.flow6;

/** How a stream handles values that arrive faster than they are consumed. */
public interface Backpressure {
}
