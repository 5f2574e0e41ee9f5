package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm's RealmResults: the live result of a {@link RealmQuery}. It runs the query
 * again whenever the store has changed since it last looked, and can be read only while its Realm
 * is open.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version = -1;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Called on this Realm's looper thread after each commit to the store.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.addResultsListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.removeResultsListener(this, listener);
    }

    private synchronized List<E> rows() {
        realm.checkOpen();
        long current = realm.store.version();
        if (rows == null || version != current) {
            rows = query.run();
            version = current;
        }
        return rows;
    }
}
