package errors;

import java.util.Iterator;

/** Builds the exceptions that the program throws for states it does not allow. */
public final class Failures {
    private Failures() {
    }

    /**
     * The failure for an element left where none may be: names the iterator's next element, which
     * it consumes.
     */
    public static IllegalStateException fromIterator(Iterator<?> iterator) {
        return new IllegalStateException("Unexpected element: " + iterator.next());
    }
}
