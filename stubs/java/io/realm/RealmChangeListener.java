package io.realm;

/**
 * Stand-in for Realm's RealmChangeListener: called on the listening Realm's looper thread after a
 * write transaction commits.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
