/*
 * Keeps each configuration's objects only in static maps for the life of the process; unlike
 * Realm, which writes each configuration to a file, nothing here survives a restart.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

/**
 * Part of the Realm stand-in: the in-memory data of one configuration name. Objects are kept per
 * class in insertion order, keyed by their @PrimaryKey value; the kept instances are the managed
 * objects. Also holds the write lock, a version counted up on every change, and the open
 * {@link Realm} instances (one per thread).
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    final Map<Thread, Realm> instances = new HashMap<>();
    private final Map<Class<?>, LinkedHashMap<Object, RealmModel>> tables = new HashMap<>();
    private volatile long version;
    private long schemaVersion = -1;

    static RealmStore of(RealmConfiguration configuration) {
        synchronized (STORES) {
            RealmStore store = STORES.get(configuration.getName());
            if (store == null) {
                store = new RealmStore();
                STORES.put(configuration.getName(), store);
            }
            return store;
        }
    }

    /**
     * The store holding this very instance, or null when it is not a managed object.
     */
    static RealmStore managing(RealmModel object) {
        synchronized (STORES) {
            for (RealmStore store : STORES.values()) {
                if (store.isManaged(object)) return store;
            }
        }
        return null;
    }

    /**
     * A store first opened takes the configuration's schema version. Another version empties it
     * when the configuration allows that, and fails otherwise.
     */
    synchronized void checkSchema(RealmConfiguration configuration) {
        if (schemaVersion == configuration.getSchemaVersion()) return;
        if (schemaVersion != -1) {
            if (!configuration.shouldDeleteRealmIfMigrationNeeded()) {
                throw new IllegalStateException("Migration is required: schema version " + schemaVersion
                        + " is stored and " + configuration.getSchemaVersion() + " is asked for");
            }
            // Where Realm deletes and recreates the file, this stub only empties this store's
            // tables and counts the version up, so live results query again.
            tables.clear();
            version++;
        }
        schemaVersion = configuration.getSchemaVersion();
    }

    long version() {
        return version;
    }

    /**
     * Counted up on every change, so live results know to query again.
     */
    synchronized void changed() {
        version++;
    }

    synchronized <E extends RealmModel> List<E> all(Class<E> clazz) {
        LinkedHashMap<Object, RealmModel> table = tables.get(clazz);
        List<E> rows = new ArrayList<>();
        if (table != null) {
            for (RealmModel row : table.values()) rows.add(clazz.cast(row));
        }
        return rows;
    }

    synchronized boolean isManaged(RealmModel object) {
        Field key = primaryKey(object.getClass());
        if (key == null) return false;
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        return table != null && table.get(get(object, key)) == object;
    }

    /**
     * Stores a copy of an unmanaged object, or writes its values into the managed object with the
     * same primary key. Returns the managed object.
     */
    @SuppressWarnings("unchecked")
    synchronized <E extends RealmModel> E upsert(E object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException(object.getClass().getName() + " has no @PrimaryKey field");
        }
        LinkedHashMap<Object, RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(object.getClass(), table);
        }
        Object id = get(object, key);
        E existing = (E) table.get(id);
        if (existing == object) return object;
        version++;
        if (existing != null) {
            copyFields(object, existing, Integer.MAX_VALUE, 0);
            return existing;
        }
        // Linked objects and list elements are deep-copied into the managed object but, unlike
        // Realm, are not entered in their own class tables, so they are not managed objects and
        // queries on their class do not return them.
        E managed = copy(object, Integer.MAX_VALUE, 0);
        table.put(id, managed);
        return managed;
    }

    synchronized void remove(RealmModel object) {
        if (!isManaged(object)) {
            throw new IllegalArgumentException("Only managed objects can be removed");
        }
        tables.get(object.getClass()).remove(get(object, primaryKey(object.getClass())));
        version++;
    }

    // Reflection

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    // Transient fields and fields marked @Ignore are kept and copied here, where
                    // Realm leaves them out of what it stores.
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    static Object get(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A detached copy. References to other objects deeper than maxDepth become null (depth 0 is
     * the object itself).
     */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object, int maxDepth, int depth) {
        try {
            java.lang.reflect.Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            copyFields(object, copy, maxDepth, depth);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot copy " + object.getClass().getName(), e);
        }
    }

    private static void copyFields(Object from, Object to, int maxDepth, int depth) {
        try {
            for (Field field : fields(from.getClass())) {
                field.set(to, copyValue(field.get(from), maxDepth, depth));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object copyValue(Object value, int maxDepth, int depth) {
        if (value instanceof RealmModel) {
            return depth < maxDepth ? copy(value, maxDepth, depth + 1) : null;
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                if (element instanceof RealmModel) {
                    if (depth < maxDepth) list.add(copy(element, maxDepth, depth + 1));
                } else {
                    list.add(copyValue(element, maxDepth, depth));
                }
            }
            return list;
        }
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof byte[]) return ((byte[]) value).clone();
        return value;
    }
}
