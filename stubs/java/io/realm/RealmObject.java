package io.realm;

/**
 * Stand-in for Realm's RealmObject: here only the static removal of a stored object from its
 * in-memory store, inside that store's write transaction.
 */
public abstract class RealmObject implements RealmModel {

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be removed");
        }
        RealmStore store = RealmStore.managing(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed");
        }
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
        store.remove(object);
    }
}
