// Stand-in for Realm Java's io.realm.RealmQuery: filters a Realm stand-in's table by field values.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, value);
    }

    private RealmQuery<E> where(String fieldName, Object value) {
        Field field = field(clazz, fieldName);
        if (field == null) throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
        conditions.add(new Object[]{field, value});
        return this;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    public RealmResults<E> findAll() {
        // The list is filled once, so unlike Realm Java's live results it does not follow later
        // writes to the store.
        RealmResults<E> results = new RealmResults<>();
        List<Object> table = realm.tables.get(clazz);
        if (table == null) return results;
        rows:
        for (Object row : table) {
            for (Object[] c : conditions) {
                Object v = value(row, (Field) c[0]);
                if (v instanceof Number && c[1] instanceof Number ? ((Number) v).longValue() != ((Number) c[1]).longValue() : v == null ? c[1] != null : !v.equals(c[1])) continue rows;
            }
            results.add(clazz.cast(row));
        }
        return results;
    }

    static Object value(Object row, Field field) {
        try {
            field.setAccessible(true);
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }
}
