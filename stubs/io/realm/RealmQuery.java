// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions on the stored objects of one class, all of which must hold. A field is named as in
 * the model class; "a.b" follows the object in field a. A query of a DynamicRealm names a class of
 * the dynamic schema and finds its objects as DynamicRealmObjects. The one-letter methods are the
 * forms the program calls (d, e, f: equalTo; i: in; j: isNull; g: findAll; h: findFirst).
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /** The class of the dynamic schema queried, or null for a model class. */
    private final String className;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private Comparator<Object> order;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.className = null;
    }

    @SuppressWarnings("unchecked")
    RealmQuery(DynamicRealm realm, String className) {
        this.realm = realm;
        this.clazz = (Class<E>) DynamicRealmObject.class;
        this.className = className;
        realm.table(className);
    }

    /** Equal values; numbers compare by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    private Object value(Object object, String path) {
        Object current = object;
        for (String name : path.split("\\.")) {
            if (current == null) {
                return null;
            }
            if (current instanceof DynamicRealmObject) {
                current = ((DynamicRealmObject) current).get(name);
                continue;
            }
            Field field = Realm.field(current.getClass(), name);
            if (field == null) {
                throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + current.getClass().getSimpleName() + "'.");
            }
            current = Realm.read(field, current);
        }
        return current;
    }

    private RealmQuery<E> where(Predicate<Object> condition) {
        conditions.add(condition);
        return this;
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        return where(object -> same(value(object, field), value));
    }

    public RealmQuery<E> notEqualTo(String field, Object value) {
        return where(object -> !same(value(object, field), value));
    }

    /** The field's value equals one of values. */
    public RealmQuery<E> in(String field, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        return where(object -> {
            Object value = value(object, field);
            for (Object candidate : values) {
                if (same(value, candidate)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNull(String field) {
        return where(object -> value(object, field) == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return where(object -> value(object, field) != null);
    }

    public RealmQuery<E> greaterThan(String field, Object value) {
        return where(object -> value(object, field) != null && compare(value(object, field), value) > 0);
    }

    public RealmQuery<E> lessThan(String field, Object value) {
        return where(object -> value(object, field) != null && compare(value(object, field), value) < 0);
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String field, Sort sort) {
        Comparator<Object> byField = (a, b) -> compare(value(a, field), value(b, field));
        if (sort == Sort.DESCENDING) {
            byField = byField.reversed();
        }
        order = order == null ? byField : order.thenComparing(byField);
        return this;
    }

    /** The stored objects that meet every condition, in sort order (else in storing order). */
    List<E> evaluate() {
        List<E> found = new ArrayList<>();
        List<Object> objects;
        if (className != null) {
            objects = new ArrayList<>();
            DynamicRealm dynamic = (DynamicRealm) realm;
            synchronized (realm.store) {
                for (RealmObjectSchema.Row row : dynamic.table(className).rows) {
                    objects.add(dynamic.newObject(row));
                }
            }
        } else {
            objects = realm.store.snapshot(clazz);
        }
        for (Object object : objects) {
            boolean matches = true;
            for (Predicate<Object> condition : conditions) {
                if (!condition.test(object)) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                found.add(clazz.cast(object));
            }
        }
        if (order != null) {
            found.sort(order);
        }
        return found;
    }

    public long count() {
        return evaluate().size();
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return realm.newResults(this);
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmQuery<E> d(String field, Integer value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> e(String field, Long value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> f(String field, String value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> i(String field, Integer[] values) {
        return in(field, values);
    }

    public RealmQuery<E> j(String field) {
        return isNull(field);
    }

    public n1_2<E> g() {
        return (n1_2<E>) findAll();
    }

    public E h() {
        return findFirst();
    }
}
