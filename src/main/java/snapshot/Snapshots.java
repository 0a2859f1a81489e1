package snapshot;

import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.jvm.functions.Function1;

/**
 * Reads of state without read observation, as Snapshot.withoutReadObservation does: current()
 * gives the thread's snapshot, enter() makes a non-observing one current, restore() puts the
 * previous one back.
 */
public final class Snapshots {
    private Snapshots() {
    }

    /** The snapshot of the current thread, or null when there is none. */
    public static Frame current() {
        Snapshot snapshot = Snapshot.Companion.getCurrentThreadSnapshot();
        return snapshot == null ? null : new Frame(snapshot);
    }

    /** Makes a snapshot that does not observe reads current; returns the one it replaced. */
    public static Object enter(Frame frame) {
        return Snapshot.Companion.makeCurrentNonObservable(frame == null ? null : frame.snapshot);
    }

    /** Puts back the snapshot enter() replaced, with its read observer. */
    @SuppressWarnings("unchecked")
    public static void restore(Frame frame, Object previous, Function1 observer) {
        Snapshot.Companion.restoreNonObservable(frame == null ? null : frame.snapshot, (Snapshot) previous, observer);
    }

    /** A snapshot and its read observer. */
    public static final class Frame {
        final Snapshot snapshot;

        Frame(Snapshot snapshot) {
            this.snapshot = snapshot;
        }

        /** The function told of each state read in this snapshot, or null. */
        @SuppressWarnings("unchecked")
        public Function1<Object, Object> readObserver() {
            return (Function1<Object, Object>) (Function1) snapshot.getReadObserver();
        }
    }
}
