/*
 * Holds a non-null list of autocomplete predictions, rejecting null in the constructor, and gives
 * it value semantics. Equality and hashing delegate to the list, and toString wraps the list's
 * text.
 */
package places.request;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class RequestPriorityContinuation  {
    public final List autocompletePredictions;

    /**
     * The argument is stored in a List field, so ImmutableList must be assignable to List.
     */
    public RequestPriorityContinuation(ImmutableList autocompletePredictions) {
        // Rejecting null here lets equals, hashCode and toString dereference the list without null
        // checks of their own.
        if (autocompletePredictions == null) {
            throw new NullPointerException("Null autocompletePredictions");
        }
        // The list reference is stored as passed, so equality follows that list's contents.
        this.autocompletePredictions = autocompletePredictions;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof RequestPriorityContinuation) {
            RequestPriorityContinuation that = (RequestPriorityContinuation) o;
            return this.autocompletePredictions.equals(that.autocompletePredictions);
        } else {
            return false;
        }
    }

    /**
     * Computes 1 * 1000003 XOR the list's hash; an empty list (hash 1) yields 1000002.
     */
    public final int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.autocompletePredictions.hashCode();
        return h;
    }

    public final String toString() {
        String autocompletePredictionsString = this.autocompletePredictions.toString();
        // 61 = 36 + 24 + 1 literal characters.
        return new StringBuilder(61 + autocompletePredictionsString.length())
                .append("FindAutocompletePredictionsResponse{")
                .append("autocompletePredictions=")
                .append(autocompletePredictionsString)
                .append("}")
                .toString();
    }
}
