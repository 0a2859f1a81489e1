package app.json.filter;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;

import java.util.function.Predicate;

/**
 * The factory-method filter of StdKeyDeserializers as a Predicate: true for a creator whose mode
 * is DISABLED (such creators are removed). Inputs of any other type throw ClassCastException.
 */
public final class AnnotatedFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((AnnotatedAndMetadata) obj).metadata == JsonCreator.Mode.DISABLED;
    }
}
