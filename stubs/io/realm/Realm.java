// Stand-in for Realm Java: the real library's engine is an Android native library that does not
// load on the JVM, so this small in-memory version takes its place.
package io.realm;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * An open handle on an in-memory store. All Realms opened with configurations of the same path
 * share one Store, which holds the stored objects of each model class. Writes happen only inside a
 * write transaction; one thread at a time can hold it, and cancelling restores what the store held
 * when the transaction began. A stored object is the Realm's own copy (copyToRealm copies the
 * fields of the given object into a new instance); its primary key is the field marked @PrimaryKey,
 * else a field named "id" when the class declares one. Listeners run on the committing thread
 * after each commit. Beside the model objects a store keeps a schema version and the classes of
 * its dynamic schema (read and written by name through a DynamicRealm). Opening a Realm on a store
 * stored at an older version runs the configuration's RealmMigration (see migrate).
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Store> STORES = new HashMap<>();
    private static final Map<Object, Store> MANAGED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = Collections.synchronizedMap(new HashMap<>());
    private static RealmConfiguration defaultConfiguration;
    /** The Realms open on this thread, by class and path: the library keeps one instance a thread and counts its opens. */
    private static final ThreadLocal<Map<String, Realm>> OPEN = ThreadLocal.withInitial(HashMap::new);

    /** The stored objects and the write lock of one path. */
    static final class Store {
        final ReentrantLock writeLock = new ReentrantLock();
        final Map<Class<?>, List<Object>> objects = new HashMap<>();
        final List<Runnable> listeners = new CopyOnWriteArrayList<>();
        /** Realms open on this store; guarded by Realm.class. */
        int openCount;
        /** Counts commits, so results know when to read the store again. */
        volatile long version;
        /** The schema version of the stored data: the configuration's when created, raised by a migration. */
        volatile long schemaVersion;
        /** The classes of the dynamic schema (DynamicRealm), by class name. */
        final Map<String, RealmObjectSchema.Table> tables = new LinkedHashMap<>();
        private Map<Class<?>, List<Object>> savedLists;
        private Map<Object, Object[]> savedFields;
        private RealmObjectSchema.Saved savedTables;
        private long savedSchemaVersion;

        synchronized List<Object> snapshot(Class<?> clazz) {
            List<Object> list = objects.get(clazz);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        void requireWrite() {
            if (!writeLock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        synchronized void add(Object object) {
            requireWrite();
            objects.computeIfAbsent(object.getClass(), c -> new ArrayList<>()).add(object);
            version++;
            MANAGED.put(object, this);
        }

        synchronized void delete(Object object) {
            requireWrite();
            if (object instanceof DynamicRealmObject) {
                ((DynamicRealmObject) object).deleteRow();
                return;
            }
            List<Object> list = objects.get(object.getClass());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == object) {
                        list.remove(i);
                        break;
                    }
                }
            }
            MANAGED.remove(object);
            version++;
            if (object instanceof RealmObject) {
                ((RealmObject) object).deleted = true;
            }
        }

        /** Saves the lists and every stored object's fields so a cancel can put them back. */
        synchronized void save() {
            savedSchemaVersion = schemaVersion;
            savedTables = tables.isEmpty() ? null : new RealmObjectSchema.Saved(tables);
            savedLists = new HashMap<>();
            savedFields = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
                savedLists.put(entry.getKey(), new ArrayList<>(entry.getValue()));
                for (Object object : entry.getValue()) {
                    List<Field> fields = fieldsOf(object.getClass());
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        Object value = read(fields.get(i), object);
                        values[i] = value instanceof List ? new ArrayList<>((List<?>) value) : value;
                    }
                    savedFields.put(object, values);
                }
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        synchronized void restore() {
            for (List<Object> list : objects.values()) {
                for (Object object : list) {
                    if (!savedFields.containsKey(object)) {
                        MANAGED.remove(object);
                    }
                }
            }
            objects.clear();
            objects.putAll(savedLists);
            for (Map.Entry<Object, Object[]> entry : savedFields.entrySet()) {
                Object object = entry.getKey();
                MANAGED.put(object, this);
                if (object instanceof RealmObject) {
                    ((RealmObject) object).deleted = false;
                }
                List<Field> fields = fieldsOf(object.getClass());
                for (int i = 0; i < fields.size(); i++) {
                    Object saved = entry.getValue()[i];
                    Object current = read(fields.get(i), object);
                    if (saved instanceof List && current instanceof List && current != saved) {
                        ((List) current).clear();
                        ((List) current).addAll((List) saved);
                    } else {
                        write(fields.get(i), object, saved);
                    }
                }
            }
            schemaVersion = savedSchemaVersion;
            if (savedTables != null) {
                savedTables.restore(tables);
            } else {
                for (RealmObjectSchema.Table table : tables.values()) {
                    for (RealmObjectSchema.Row row : table.rows) {
                        row.deleted = true;
                    }
                }
                tables.clear();
            }
            version++;
            forget();
        }

        synchronized void forget() {
            savedLists = null;
            savedFields = null;
            savedTables = null;
        }
    }

    static Store storeOf(Object object) {
        return object == null ? null : MANAGED.get(object);
    }

    /** The non-static, non-transient fields of a model class and its model superclasses. */
    static List<Field> fieldsOf(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fieldsOf(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    /** The field marked @PrimaryKey, else a field named "id", else null (no key). */
    static Field primaryKey(Class<?> clazz) {
        for (Field field : fieldsOf(clazz)) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class)) {
                return field;
            }
        }
        return field(clazz, "id");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void write(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A model class needs a constructor without parameters: " + clazz.getName(), e);
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return cached(configuration, Realm.class, Realm::new);
    }

    /** This thread's open instance of the type on the configuration's path, one more open counted; else a new one. */
    protected static <R extends Realm> R cached(RealmConfiguration configuration, Class<R> type,
            java.util.function.Function<RealmConfiguration, R> create) {
        Realm open = OPEN.get().get(type.getName() + configuration.c);
        synchronized (Realm.class) {
            if (open != null && open.references > 0) {
                open.references++;
                return type.cast(open);
            }
        }
        R realm = create.apply(configuration);
        if (!realm.isClosed()) {
            OPEN.get().put(type.getName() + configuration.c, realm);
        }
        return realm;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Whether a Realm of this path is open. */
    public static synchronized boolean isOpen(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.c);
        return store != null && store.openCount > 0;
    }

    /** Drops the store of a path; refused while a Realm on it is open. */
    public static synchronized boolean deleteRealm(RealmConfiguration configuration) {
        Store store = STORES.get(configuration.c);
        if (store != null && store.openCount > 0) {
            throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remember to close() all the instances of the Realm before deleting its file: " + configuration.c);
        }
        return STORES.remove(configuration.c) != null;
    }

    public final RealmConfiguration configuration;
    /** The configuration, under the name the program reads. */
    public final RealmConfiguration Z;
    public final long threadId = Thread.currentThread().getId();
    final Store store;
    private volatile boolean closed;
    /** The opens of this thread's instance not yet closed; it closes at the last. */
    private int references = 1;
    private final List<Runnable> ownListeners = new CopyOnWriteArrayList<>();

    protected Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.Z = configuration;
        boolean created;
        synchronized (Realm.class) {
            Store existing = STORES.get(configuration.c);
            created = existing == null;
            store = created ? new Store() : existing;
            if (created) {
                STORES.put(configuration.c, store);
            }
            store.openCount++;
            if (created) {
                store.schemaVersion = configuration.schemaVersion;
            }
        }
        if (isDynamic()) {
            return;
        }
        if (created && configuration.initialData != null) {
            executeTransaction(configuration.initialData);
        } else if (!created && store.schemaVersion != configuration.schemaVersion) {
            migrate();
        }
    }

    /** Whether this is a DynamicRealm, which opens a store at any version and never migrates. */
    boolean isDynamic() {
        return false;
    }

    /**
     * Brings a store stored at an older schema version to the configuration's: the configuration's
     * RealmMigration, if it names one, runs in a write transaction of a DynamicRealm on the store;
     * the new version is stored with its commit. If the migration throws, the store stays as it
     * was and this Realm is closed. A store at a newer version than the configuration's is refused.
     */
    private void migrate() {
        long newVersion = configuration.schemaVersion;
        DynamicRealm dynamic = null;
        try {
            dynamic = DynamicRealm.getInstance(configuration);
            dynamic.beginTransaction();
            long oldVersion = store.schemaVersion;
            if (oldVersion > newVersion) {
                throw new IllegalArgumentException(String.format(java.util.Locale.US,
                        "Provided schema version %d is less than last set version %d.", newVersion, oldVersion));
            }
            if (oldVersion < newVersion) {
                if (configuration.migration instanceof RealmMigration) {
                    ((RealmMigration) configuration.migration).migrate(dynamic, oldVersion, newVersion);
                }
                store.schemaVersion = newVersion;
            }
            dynamic.commitTransaction();
        } catch (RuntimeException | Error e) {
            if (dynamic != null && dynamic.isInTransaction()) {
                dynamic.cancelTransaction();
            }
            close();
            throw e;
        } finally {
            if (dynamic != null) {
                dynamic.close();
            }
        }
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.c;
    }

    /** The schema version of the stored data. */
    public long getVersion() {
        checkIfValid();
        return store.schemaVersion;
    }

    protected void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        synchronized (Realm.class) {
            if (closed || --references > 0) {
                return;
            }
        }
        OPEN.get().remove(getClass().getName() + configuration.c, this);
        if (isInTransaction()) {
            cancelTransaction();
        }
        for (Runnable listener : ownListeners) {
            store.listeners.remove(listener);
        }
        ownListeners.clear();
        closed = true;
        synchronized (Realm.class) {
            store.openCount--;
        }
    }

    /** The Realm's state flags (read by the program as l0). */
    public final io.realm.internal.OsSharedRealm sharedRealm = new io.realm.internal.OsSharedRealm();

    public boolean isAutoRefresh() {
        return sharedRealm.isAutoRefresh();
    }

    /** Kept for the callers; reads always see the store's current state. */
    public void setAutoRefresh(boolean autoRefresh) {
        sharedRealm.setAutoRefresh(autoRefresh);
    }

    /** Nothing to do: every Realm reads the shared store directly. */
    public void refresh() {
        checkIfValid();
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkIfValid();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.writeLock.lock();
        store.save();
    }

    public void commitTransaction() {
        checkIfValid();
        store.requireWrite();
        store.forget();
        store.version++;
        store.writeLock.unlock();
        for (Runnable listener : store.listeners) {
            listener.run();
        }
    }

    public void cancelTransaction() {
        checkIfValid();
        store.requireWrite();
        store.restore();
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        E object = clazz.cast(newInstance(clazz));
        store.add(object);
        return object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object, true));
        }
        return copies;
    }

    public void insert(RealmModel object) {
        copy(object, false);
    }

    public void insertOrUpdate(RealmModel object) {
        copy(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copy(object, true);
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        for (Object object : store.snapshot(clazz)) {
            store.delete(object);
        }
    }

    public void deleteAll() {
        checkIfValid();
        List<Class<?>> classes;
        synchronized (store) {
            classes = new ArrayList<>(store.objects.keySet());
        }
        for (Class<?> clazz : classes) {
            for (Object object : store.snapshot(clazz)) {
                store.delete(object);
            }
        }
    }

    /** An unmanaged deep copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkIfValid();
        @SuppressWarnings("unchecked") E copy = (E) detach(object, new IdentityHashMap<>());
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E object : objects) {
            @SuppressWarnings("unchecked") E copy = (E) detach(object, done);
            copies.add(copy);
        }
        return copies;
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        // A commit may still hold the listener of a Realm another thread has just closed (or closes while the
        // listener runs): skip it then, as a closed Realm gets no notifications.
        Runnable runnable = new ListenerEntry(listener, () -> {
            if (closed) return;
            try {
                listener.onChange(this);
            } catch (IllegalStateException e) {
                if (!closed) throw e;
            }
        });
        ownListeners.add(runnable);
        store.listeners.add(runnable);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        for (Runnable runnable : new ArrayList<>(ownListeners)) {
            if (((ListenerEntry) runnable).key == listener) {
                ownListeners.remove(runnable);
                store.listeners.remove(runnable);
            }
        }
    }

    void addListener(ListenerEntry entry) {
        ownListeners.add(entry);
        store.listeners.add(entry);
    }

    void removeListener(Object key) {
        for (Runnable runnable : new ArrayList<>(ownListeners)) {
            if (((ListenerEntry) runnable).key == key) {
                ownListeners.remove(runnable);
                store.listeners.remove(runnable);
            }
        }
    }

    /** A listener registration, found again by the object the caller registered. */
    static final class ListenerEntry implements Runnable {
        final Object key;
        private final Runnable action;

        ListenerEntry(Object key, Runnable action) {
            this.key = key;
            this.action = action;
        }

        @Override
        public void run() {
            action.run();
        }
    }

    /** Results of a query on this Realm; the program's results class is io.realm.n1_2. */
    protected <E> RealmResults<E> newResults(RealmQuery<E> query) {
        return new n1_2<>(this, query);
    }

    private <E extends RealmModel> E copy(E object, boolean update) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.requireWrite();
        @SuppressWarnings("unchecked") E copy = (E) store(object, update, new IdentityHashMap<>());
        return copy;
    }

    private Object store(Object object, boolean update, IdentityHashMap<Object, Object> done) {
        if (storeOf(object) == store) {
            return object;
        }
        Object known = done.get(object);
        if (known != null) {
            return known;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        Object target = null;
        if (key != null) {
            Object keyValue = read(key, object);
            for (Object stored : store.snapshot(clazz)) {
                if (RealmQuery.same(read(key, stored), keyValue)) {
                    target = stored;
                    break;
                }
            }
            if (target != null && !update) {
                throw new IllegalArgumentException("Primary key value already exists: " + keyValue + " .");
            }
        }
        boolean created = target == null;
        if (created) {
            target = newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fieldsOf(clazz)) {
            write(field, target, storedValue(read(field, object), update, done));
        }
        if (created) {
            store.add(target);
        }
        return target;
    }

    private Object storedValue(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return store(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(item instanceof RealmModel ? store(item, update, done) : item);
            }
            return list;
        }
        return value;
    }

    private static Object detach(Object object, IdentityHashMap<Object, Object> done) {
        Object known = done.get(object);
        if (known != null) {
            return known;
        }
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fieldsOf(object.getClass())) {
            Object value = read(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) value) {
                    list.add(item instanceof RealmModel ? detach(item, done) : item);
                }
                value = list;
            }
            write(field, copy, value);
        }
        return copy;
    }
}
