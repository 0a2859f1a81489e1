/*
 * Maps each Priority to a small integer and back, using a HashMap for one direction and a
 * SparseArray filled from it for the other. Both tables are built in the static block from three
 * priorities.
 */
package mapping;

import com.google.android.datatransport.Priority;

import android.util.SparseArray;

import io.realm.internal.s;

import java.util.HashMap;
import java.util.Set;

public abstract class Priorities {
    public static final SparseArray priorityByValue = new SparseArray();
    public static final HashMap valueByPriority = new HashMap();

    static {
        Priorities.valueByPriority.put(Priority.DEFAULT, 0);
        Priorities.valueByPriority.put(Priority.VERY_LOW, 1);
        Priorities.valueByPriority.put(Priority.HIGHEST, 2);

        for (final Priority priority : (Set<Priority>) valueByPriority.keySet()) {
            // The reverse table is filled from the forward map so both directions agree; DEFAULT
            // maps to 0, and fromValue(0) returns DEFAULT.
            priorityByValue.append((Integer) valueByPriority.get(priority), priority);
        }
    }

    public static int toValue(Priority requestPriority) {
        final Integer value = (Integer) Priorities.valueByPriority.get(requestPriority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + requestPriority);
        } else {
            return value;
        }
    }

    public static Priority fromValue(int value) {
        final Priority priority = (Priority) priorityByValue.get(value);
        if (priority == null) {
            // Any value without an entry lands here, such as 3 after the static block.
            throw new IllegalArgumentException(s.i(value, "Unknown Priority for value "));
        } else {
            return priority;
        }
    }

}
