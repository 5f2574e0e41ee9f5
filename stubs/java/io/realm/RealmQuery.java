/*
 * Unlike Realm, which throws when a condition's value type does not match the field's type, this
 * stub accepts any condition, and a mismatched non-null value simply never matches.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm's RealmQuery: field conditions (by field name) and a sort over the objects of
 * one class in the in-memory store. Running it again sees the store as it is then.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    private Field sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return condition(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return condition(fieldName, value);
    }

    /**
     * Nulls come first in ascending order and last in descending order.
     */
    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        // Only a field declared on the class or its superclasses is found; Realm also accepts
        // dotted paths through linked objects, which throw here.
        Field field = RealmStore.field(clazz, fieldName);
        if (sortOrder == null) {
            throw new IllegalArgumentException("A non-null sort order is required");
        }
        if (!field.getType().isPrimitive() && !Comparable.class.isAssignableFrom(field.getType())) {
            throw new IllegalArgumentException("Field '" + fieldName + "' cannot be sorted");
        }
        this.sortField = field;
        this.sortOrder = sortOrder;
        return this;
    }

    public long count() {
        realm.checkOpen();
        return run().size();
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        return new RealmResults<>(realm, this);
    }

    private RealmQuery<E> condition(String fieldName, Object value) {
        fields.add(RealmStore.field(clazz, fieldName));
        values.add(value);
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (E row : realm.store.all(clazz)) {
            boolean matches = true;
            for (int i = 0; i < fields.size() && matches; i++) {
                matches = Objects.equals(RealmStore.get(row, fields.get(i)), values.get(i));
            }
            if (matches) rows.add(row);
        }
        if (sortField != null) {
            Comparator<E> ascending = (a, b) -> {
                Comparable x = (Comparable) RealmStore.get(a, sortField);
                Comparable y = (Comparable) RealmStore.get(b, sortField);
                if (x == null || y == null) return x == y ? 0 : (x == null ? -1 : 1);
                return x.compareTo(y);
            };
            Collections.sort(rows, sortOrder == Sort.ASCENDING ? ascending : ascending.reversed());
        }
        return rows;
    }
}
