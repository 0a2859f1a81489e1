package app.json.filter;

import com.fasterxml.jackson.databind.deser.std.StdKeyDeserializers;
import com.fasterxml.jackson.databind.introspect.AnnotatedAndMetadata;

import java.util.function.Predicate;

/**
 * Adapts StdKeyDeserializers.a to a Predicate. Inputs of any other type throw ClassCastException.
 */
public final class AnnotatedFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return StdKeyDeserializers.a((AnnotatedAndMetadata) obj);
    }
}
