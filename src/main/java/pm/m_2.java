package pm;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * The program's collection helpers (the Kotlin standard library's list and iterable functions under
 * short names): first and last elements, filtering, reversing, sorting and copying.
 */
public final class m_2 {
    private m_2() {
    }

    /** The first element, or null for an empty list. */
    public static <T> T m0(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static <T> T t0(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    /** Removes and returns the last element; throws NoSuchElementException for an empty list. */
    public static <T> T C0(List<T> list) {
        return CollectionsKt.removeLast(list);
    }

    /** The elements that are not null, in order. */
    public static <T> List<T> j0(Iterable<? extends T> elements) {
        return CollectionsKt.filterNotNull(elements);
    }

    /** A new list with the elements in reverse order. */
    public static <T> List<T> E0(Iterable<? extends T> elements) {
        return CollectionsKt.reversed((Iterable<T>) elements);
    }

    /** A new list with the elements in their natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> G0(Iterable<? extends T> elements) {
        return (List<T>) CollectionsKt.sorted((Iterable) elements);
    }

    /** A new list with the elements sorted by the comparator (stable). */
    public static <T> List<T> H0(Iterable<? extends T> elements, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith((Iterable<T>) elements, comparator);
    }

    /** A read-only copy of the elements as a list. */
    public static <T> List<T> N0(Iterable<? extends T> elements) {
        return CollectionsKt.toList((Iterable<T>) elements);
    }

    /** A mutable copy of the collection. */
    public static <T> List<T> P0(Collection<? extends T> elements) {
        return CollectionsKt.toMutableList((Collection<T>) elements);
    }

    /** The distinct elements as a read-only set, in first-seen order. */
    public static <T> Set<T> R0(Iterable<? extends T> elements) {
        return CollectionsKt.toSet((Iterable<T>) elements);
    }
}
