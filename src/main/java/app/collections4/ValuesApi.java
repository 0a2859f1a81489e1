package app.collections4;

import java.util.Set;

/** A read-only set view (the keys or entries of an immutable map). */
public interface ValuesApi extends Set {
}
