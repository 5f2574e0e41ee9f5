package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList: a plain list field of stored objects. The in-memory store copies
 * it element by element when it copies the object holding it.
 */
public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {
}
