package io.realm;

import java.util.List;

/**
 * Stand-in for Realm's OrderedRealmCollection: the ordered lists of the in-memory store
 * ({@link RealmResults}, {@link RealmList}).
 */
public interface OrderedRealmCollection<E> extends List<E> {
}
