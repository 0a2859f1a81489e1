package collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** List operations over iterables: each returns a new list and leaves its input unchanged. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first n elements, or all of them when there are fewer. */
    public static <T> List<T> take(int n, Iterable<? extends T> elements) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList<T> result = new ArrayList<>();
        if (n == 0) {
            return result;
        }
        for (T element : elements) {
            result.add(element);
            if (result.size() == n) {
                break;
            }
        }
        return result;
    }

    /** All elements but the first n. */
    public static <T> List<T> drop(int n, Iterable<? extends T> elements) {
        if (n < 0) {
            throw new IllegalArgumentException("Requested element count " + n + " is less than zero.");
        }
        ArrayList<T> result = new ArrayList<>();
        int index = 0;
        for (T element : elements) {
            if (index++ >= n) {
                result.add(element);
            }
        }
        return result;
    }

    /** All elements but the last one; empty for an empty list. */
    public static <T> List<T> dropLast(List<? extends T> list) {
        return new ArrayList<>(list.subList(0, Math.max(list.size() - 1, 0)));
    }

    /** The last element; throws NoSuchElementException for an empty list. */
    public static <T> T last(List<? extends T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** The only element; throws when there is none or more than one. */
    public static <T> T single(Iterable<? extends T> elements) {
        Iterator<? extends T> iterator = elements.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        T single = iterator.next();
        if (iterator.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return single;
    }

    /** The elements of collection followed by those of elements. */
    public static <T> List<T> plus(Collection<? extends T> collection, Iterable<? extends T> elements) {
        ArrayList<T> result = new ArrayList<>(collection);
        for (T element : elements) {
            result.add(element);
        }
        return result;
    }

    /** The elements sorted by comparator; the sort is stable. */
    public static <T> List<T> sortedWith(Iterable<? extends T> elements, Comparator<? super T> comparator) {
        ArrayList<T> result = new ArrayList<>();
        for (T element : elements) {
            result.add(element);
        }
        Collections.sort(result, comparator);
        return result;
    }
}
