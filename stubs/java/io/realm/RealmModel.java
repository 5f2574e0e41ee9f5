package io.realm;

/**
 * Stand-in for Realm's RealmModel: the marker interface of classes the in-memory {@link Realm}
 * stores.
 */
public interface RealmModel {
}
