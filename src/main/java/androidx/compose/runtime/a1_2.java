package androidx.compose.runtime;

/**
 * A mutable state of the program's composables (shown or hidden, the pending request, the
 * selected item): reading value inside composition subscribes the reader, and setting it
 * schedules recomposition of those readers. It is a Compose MutableState, so the runtime's own
 * snapshot machinery does both.
 */
public interface a1_2 extends MutableState<Object> {
}
