package io.realm;

/**
 * Stand-in for Realm's Sort: the order of {@link RealmQuery#sort(String, Sort)}.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
