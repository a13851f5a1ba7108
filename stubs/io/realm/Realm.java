// Stand-in for Realm Java's io.realm.Realm: an in-memory store per configuration name, kept for the process.
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {
    private static final Map<String, Realm> REALMS = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    final Map<Class<?>, List<Object>> tables = new HashMap<>();
    /** The tables as they stood when the open transaction began; null outside a transaction. */
    private Map<Class<?>, List<Object>> beforeTransaction;

    public static void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    /**
     * Every thread gets the same shared instance for a configuration name, with no reference
     * count, unlike Realm Java's counted instances, which belong to one thread each.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        Realm realm = REALMS.get(defaultConfiguration.name);
        if (realm == null) REALMS.put(defaultConfiguration.name, realm = new Realm());
        return realm;
    }

    public void beginTransaction() {
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction");
        beforeTransaction = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
            beforeTransaction.put(table.getKey(), new ArrayList<>(table.getValue()));
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        beforeTransaction = null;
    }

    public boolean isInTransaction() {
        return beforeTransaction != null;
    }

    /** The store stays in memory for the process, as a Realm file stays on disk once closed. */
    public void close() {
    }

    /** Drops what the transaction changed: the tables go back to how they stood at its start. */
    public void cancelTransaction() {
        checkInTransaction();
        tables.clear();
        tables.putAll(beforeTransaction);
        beforeTransaction = null;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<?> clazz) {
        checkInTransaction();
        tables.remove(clazz);
    }

    /**
     * The object itself is stored, so later changes to its fields reach the store even outside a
     * transaction, whereas Realm Java copies the data in and leaves the passed object unmanaged.
     */
    public void insertOrUpdate(Object object) {
        checkInTransaction();
        List<Object> table = tables.get(object.getClass());
        if (table == null) tables.put(object.getClass(), table = new ArrayList<>());
        if (table.contains(object)) return;
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object id = RealmQuery.value(object, key);
            for (int i = 0; i < table.size(); i++) {
                if (id != null && id.equals(RealmQuery.value(table.get(i), key))) {
                    table.set(i, object);
                    return;
                }
            }
        }
        table.add(object);
    }

    public void insertOrUpdate(java.util.Collection<?> objects) {
        for (Object object : objects) insertOrUpdate(object);
    }

    private void checkInTransaction() {
        if (!isInTransaction()) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : clazz.getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        }
        return null;
    }
}
