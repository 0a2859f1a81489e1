// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The live result of a query: it reads the store again whenever objects were added or removed
 * since its last read, and after every commit.
 */
public class RealmResults<E> extends AbstractList<E> {
    protected final Realm realm;
    private final RealmQuery<E> query;
    private List<E> items;
    private long version = -1;

    protected RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> items() {
        long current = realm.store.version;
        if (items == null || version != current) {
            items = query.evaluate();
            version = current;
        }
        return items;
    }

    @Override
    public E get(int index) {
        return items().get(index);
    }

    @Override
    public int size() {
        return items().size();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isManaged() {
        return true;
    }

    public Realm getRealm() {
        return realm;
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    /** Deletes every object in the result; false when it was empty. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        List<E> current = new ArrayList<>(items());
        for (E object : current) {
            realm.store.delete(object);
        }
        return !current.isEmpty();
    }

    public void deleteFromRealm(int index) {
        realm.checkIfValid();
        realm.store.delete(get(index));
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkIfValid();
        realm.addListener(new Realm.ListenerEntry(listener, () -> listener.onChange(this)));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.removeListener(listener);
    }
}
