package app.collections;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.ktor.util.CaseInsensitiveMap;

/**
 * Read-only {@link StringListMap} over a map of names to value lists. With caseInsensitive the
 * names are matched ignoring case (and the given entries are copied); otherwise the map is used as
 * given.
 */
public class EntryMap implements StringListMap {
    public final boolean caseInsensitive;
    public final Map values;

    public EntryMap(Map values, boolean caseInsensitive) {
        this.caseInsensitive = caseInsensitive;
        if (caseInsensitive) {
            CaseInsensitiveMap copy = new CaseInsensitiveMap();
            copy.putAll(values);
            this.values = copy;
        } else {
            this.values = values;
        }
    }

    /** True when names are matched ignoring case. */
    @Override
    public boolean hasValues() {
        return caseInsensitive;
    }

    @Override
    public List get(String name) {
        return (List) values.get(name);
    }

    @Override
    public Set names() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Set entrySet() {
        return Collections.unmodifiableSet(values.entrySet());
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    /** Equal to another StringListMap with the same case rule and the same entries. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringListMap)) {
            return false;
        }
        StringListMap that = (StringListMap) other;
        return caseInsensitive == that.hasValues() && entrySet().equals(that.entrySet());
    }

    @Override
    public int hashCode() {
        return 31 * 31 * Boolean.hashCode(caseInsensitive) + entrySet().hashCode();
    }

    @Override
    public String toString() {
        return "StringValues(case=" + !caseInsensitive + ") " + entrySet();
    }
}
