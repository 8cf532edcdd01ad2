// Stand-in for Realm Java 0.8x io.realm.Realm: an in-memory object store with real transactions
// (its native core cannot load on the JVM). Only the members the app calls.
package io.realm;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One open Realm on one thread. getDefaultInstance hands out the thread's open instance and counts
 * the references; close releases one.
 */
public final class Realm {

    private static RealmConfiguration defaultConfiguration;
    /**
     * STORES keeps the data only in memory for the life of the process, while the real Realm
     * writes it to a file and reads it back on the next open.
     */
    private static final Map<String, Store> STORES = new HashMap<>();
    private static final ThreadLocal<Realm> CACHED = new ThreadLocal<>();

    final Store store;
    private final RealmConfiguration configuration;
    private int referenceCount;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = Store.open(configuration);
    }

    /** Work run between beginTransaction and commitTransaction by executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new NullPointerException("No default RealmConfiguration was found. Call setDefaultConfiguration() first");
        }
        Realm realm = CACHED.get();
        if (realm == null || realm.isClosed() || realm.configuration != defaultConfiguration) {
            realm = new Realm(defaultConfiguration);
            CACHED.set(realm);
        }
        realm.referenceCount++;
        return realm;
    }

    public boolean isClosed() {
        return referenceCount <= 0;
    }

    public void close() {
        if (referenceCount > 0 && --referenceCount == 0 && CACHED.get() == this) {
            CACHED.remove();
        }
    }

    public void beginTransaction() {
        checkIfValid();
        store.begin();
    }

    public void commitTransaction() {
        checkIfValid();
        store.commit();
    }

    /** Undoes every change made since beginTransaction. */
    public void cancelTransaction() {
        checkIfValid();
        store.cancel();
    }

    /** Runs the work in a transaction; when it throws, its changes are undone. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (store.inTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Stores the object, or overwrites the stored one with the same primary key. Returns the
     * stored object; the one passed in stays standalone.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (Store.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.manage(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Deletes every object of the class. */
    public <E extends RealmObject> void clear(Class<E> classSpec) {
        checkIfValid();
        store.clear(classSpec);
    }

    /**
     * Only checks that the instance is open, while the real Realm also throws
     * IllegalStateException when an instance is used from a thread other than the one that opened
     * it.
     */
    void checkIfValid() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The data of one named Realm, shared by all its instances, and its write transaction. */
    static final class Store {
        private final long schemaVersion;
        private Map<Class<?>, List<RealmObject>> tables = new LinkedHashMap<>();
        /** Tables and field values as they were at beginTransaction; null outside a transaction. */
        private Map<Class<?>, List<RealmObject>> savedTables;
        private Map<RealmObject, Object[]> savedValues;
        /** Grows with each change, so results know when to query again. */
        int version;
        final List<RealmResults<?>> observed = new ArrayList<>();

        private Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }

        static Store open(RealmConfiguration configuration) {
            Store store = STORES.get(configuration.name);
            // Only the schema version number is compared here, while the real Realm also checks
            // the stored schema against the model classes and throws RealmMigrationNeededException
            // rather than IllegalStateException.
            if (store != null && store.schemaVersion != configuration.schemaVersion) {
                if (!configuration.deleteRealmIfMigrationNeeded) {
                    throw new IllegalStateException("Migration is required due to schema version change: " + configuration.name);
                }
                store = null;
            }
            if (store == null) {
                store = new Store(configuration.schemaVersion);
                STORES.put(configuration.name, store);
            }
            return store;
        }

        boolean inTransaction() {
            return savedTables != null;
        }

        void begin() {
            // One Store is shared by every thread with no lock, so beginning a transaction while
            // another thread has one open throws here, where the real Realm's beginTransaction
            // waits for the write lock.
            if (inTransaction()) {
                throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
            }
            savedTables = new LinkedHashMap<>();
            savedValues = new IdentityHashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                savedTables.put(table.getKey(), new ArrayList<>(table.getValue()));
                for (RealmObject object : table.getValue()) {
                    save(object);
                }
            }
        }

        void commit() {
            requireTransaction();
            savedTables = null;
            savedValues = null;
            version++;
            for (RealmResults<?> results : new ArrayList<>(observed)) {
                results.notifyListeners();
            }
        }

        void cancel() {
            requireTransaction();
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.store = null;
                }
            }
            tables = savedTables;
            for (List<RealmObject> table : tables.values()) {
                for (RealmObject object : table) {
                    object.store = this;
                }
            }
            try {
                for (Map.Entry<RealmObject, Object[]> entry : savedValues.entrySet()) {
                    List<Field> fields = fields(entry.getKey().getClass());
                    for (int i = 0; i < fields.size(); i++) {
                        Object value = entry.getValue()[i];
                        if (value instanceof SavedList) {
                            SavedList saved = (SavedList) value;
                            saved.list.clear();
                            saved.list.addAll(saved.items);
                            value = saved.list;
                        }
                        fields.get(i).set(entry.getKey(), value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            savedTables = null;
            savedValues = null;
            version++;
        }

        /** Returns the stored copy of the object, storing or updating it first. */
        @SuppressWarnings("unchecked")
        <E extends RealmObject> E manage(E object) {
            requireTransaction();
            if (object.store == this) {
                return object;
            }
            Class<?> clazz = object.getClass();
            List<RealmObject> table = table(clazz);
            Field key = primaryKey(clazz);
            E stored = null;
            try {
                if (key != null) {
                    Object id = key.get(object);
                    for (RealmObject row : table) {
                        if (id != null && id.equals(key.get(row))) {
                            stored = (E) row;
                        }
                    }
                }
                if (stored == null) {
                    stored = (E) clazz.getDeclaredConstructor().newInstance();
                    stored.store = this;
                    table.add(stored);
                }
                for (Field field : fields(clazz)) {
                    Object value = field.get(object);
                    if (value instanceof RealmList) {
                        RealmList<RealmObject> copy = new RealmList<>();
                        for (RealmObject item : (RealmList<RealmObject>) value) {
                            copy.add(item == null ? null : manage(item));
                        }
                        value = copy;
                    } else if (value instanceof RealmObject) {
                        value = manage((RealmObject) value);
                    }
                    field.set(stored, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot copy " + clazz.getName() + " into Realm", e);
            }
            version++;
            return stored;
        }

        void remove(RealmObject object) {
            requireTransaction();
            List<RealmObject> table = table(object.getClass());
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
            object.store = null;
            version++;
        }

        void clear(Class<?> clazz) {
            requireTransaction();
            for (RealmObject object : table(clazz)) {
                object.store = null;
            }
            table(clazz).clear();
            version++;
        }

        List<RealmObject> table(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<>();
                tables.put(clazz, table);
            }
            return table;
        }

        private void requireTransaction() {
            if (!inTransaction()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        /** Records the field values of the object and of the objects it holds. */
        private void save(RealmObject object) {
            if (object == null || savedValues.containsKey(object)) {
                return;
            }
            List<Field> fields = fields(object.getClass());
            Object[] values = new Object[fields.size()];
            savedValues.put(object, values);
            try {
                for (int i = 0; i < fields.size(); i++) {
                    Object value = fields.get(i).get(object);
                    if (value instanceof RealmList) {
                        SavedList saved = new SavedList((RealmList<?>) value);
                        values[i] = saved;
                        for (Object item : saved.items) {
                            save((RealmObject) item);
                        }
                    } else {
                        values[i] = value;
                        if (value instanceof RealmObject) {
                            save((RealmObject) value);
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The stored fields of a RealmObject class: its own and its superclasses' below RealmObject. */
        static List<Field> fields(Class<?> clazz) {
            List<Field> fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            return fields;
        }

        static Field primaryKey(Class<?> clazz) {
            for (Field field : fields(clazz)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
            return null;
        }
    }

    /** A list field's object and its items at beginTransaction. */
    private static final class SavedList {
        final RealmList<RealmObject> list;
        final List<RealmObject> items;

        @SuppressWarnings("unchecked")
        SavedList(RealmList<?> list) {
            this.list = (RealmList<RealmObject>) list;
            this.items = new ArrayList<>(this.list);
        }
    }
}
