package ra;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.s;
import java.util.ArrayList;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Merged helpers: one-element and built lists, a state check, and the state of a StateFlow read in
 * composition.
 */
public final class g_2 {
    private g_2() {
    }

    /** A read-only list holding only {@code element}. */
    public static <T> List<T> P(T element) {
        return CollectionsKt.listOf(element);
    }

    /** A mutable list holding {@code element} to begin with. */
    public static <T> List<T> S(T element) {
        List<T> list = new ArrayList<>();
        list.add(element);
        return list;
    }

    /** A list builder; {@link #u(List)} finishes it. */
    public static <E> List<E> E() {
        return CollectionsKt.createListBuilder();
    }

    /** Finishes a list from {@link #E()} and returns it read-only. */
    public static <E> List<E> u(List<E> builder) {
        return CollectionsKt.build(builder);
    }

    /** Throws IllegalStateException with {@code message} when {@code condition} does not hold. */
    public static void y(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    /**
     * The value of {@code flow} as composition state: the composition reads the current value and
     * is updated as the flow emits.
     */
    public static <T> State<T> z(StateFlow<? extends T> flow, s composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer.composer, 0, 0);
    }
}
