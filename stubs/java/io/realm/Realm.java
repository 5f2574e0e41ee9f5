package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's Realm: a handle on an in-memory object store, one store per configuration
 * name. Each thread gets one instance per store, counted up by every getInstance and down by every
 * close. Writes need a transaction (one at a time per store); objects are upserted by their
 * {@link io.realm.annotations.PrimaryKey} field. After each commit, the change listeners of every
 * open instance are called on that instance's looper thread, or at once by {@link #refresh()}.
 * Nothing is rolled back: a failed or cancelled transaction keeps what it wrote.
 */
public class Realm {

    final RealmStore store;
    private final Thread thread;
    private final Handler handler;
    private final List<RealmChangeListener<Realm>> listeners = new ArrayList<>();
    private final List<ResultsListener<?>> resultsListeners = new ArrayList<>();
    private int references;
    private boolean inTransaction;
    private boolean pendingChange;

    private Realm(RealmStore store) {
        this.store = store;
        this.thread = Thread.currentThread();
        Looper looper = Looper.myLooper();
        this.handler = looper != null ? new Handler(looper) : null;
    }

    /**
     * Stand-in for Realm.init: the in-memory stores need no set-up beyond a context.
     */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration is required");
        }
        RealmStore store = RealmStore.of(configuration);
        synchronized (store) {
            store.checkSchema(configuration);
            Realm realm = store.instances.get(Thread.currentThread());
            if (realm == null) {
                realm = new Realm(store);
                store.instances.put(realm.thread, realm);
            }
            realm.references++;
            return realm;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("This Realm is already in a write transaction");
        }
        store.writeLock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction is open");
        }
        inTransaction = false;
        store.changed();
        store.writeLock.unlock();
        notifyInstances();
    }

    /**
     * Ends the open transaction without calling the change listeners; what it wrote stays (see
     * above).
     */
    public void cancelTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("No write transaction is open");
        }
        endTransaction();
    }

    /**
     * Stores a copy of an unmanaged object, or writes its values over the stored object with the
     * same primary key. Returns the stored (managed) object.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm");
        }
        return store.upsert(object);
    }

    /**
     * A detached copy of a stored object; links deeper than maxDepth are null.
     */
    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkOpen();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0: " + maxDepth);
        }
        if (object == null || !store.isManaged(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm");
        }
        return RealmStore.copy(object, maxDepth, 0);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects, int maxDepth) {
        if (objects == null) {
            throw new IllegalArgumentException("Null objects cannot be copied from Realm");
        }
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object, maxDepth));
        }
        return copies;
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkListener(listener);
        listeners.add(listener);
    }

    /**
     * Calls the change listeners now when a commit happened since they were last called.
     */
    public void refresh() {
        checkOpen();
        deliverChanges();
    }

    /**
     * True on a looper thread, where commits reach the listeners by themselves.
     */
    public boolean isAutoRefresh() {
        return handler != null;
    }

    public boolean isClosed() {
        synchronized (store) {
            return references == 0;
        }
    }

    /**
     * Closes one reference. The last close ends an open transaction and drops the listeners.
     */
    public void close() {
        synchronized (store) {
            if (references == 0) return;
            references--;
            if (references > 0) return;
            store.instances.remove(thread);
        }
        if (inTransaction) endTransaction();
        listeners.clear();
        resultsListeners.clear();
    }

    // Used by RealmQuery, RealmResults and RealmObject

    void checkOpen() {
        if (isClosed()) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable");
        }
    }

    void checkInTransaction() {
        if (!store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
    }

    <E extends RealmModel> void addResultsListener(RealmResults<E> results, RealmChangeListener<RealmResults<E>> listener) {
        checkListener(listener);
        resultsListeners.add(new ResultsListener<>(results, listener));
    }

    <E extends RealmModel> void removeResultsListener(RealmResults<E> results, RealmChangeListener<RealmResults<E>> listener) {
        for (int i = resultsListeners.size() - 1; i >= 0; i--) {
            ResultsListener<?> entry = resultsListeners.get(i);
            if (entry.results == results && (Object) entry.listener == listener) resultsListeners.remove(i);
        }
    }

    private void checkListener(RealmChangeListener<?> listener) {
        checkOpen();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            throw new IllegalStateException("Change listeners can only be added on a looper thread");
        }
    }

    private void endTransaction() {
        inTransaction = false;
        store.writeLock.unlock();
    }

    private void notifyInstances() {
        List<Realm> open;
        synchronized (store) {
            open = new ArrayList<>(store.instances.values());
        }
        for (Realm realm : open) {
            synchronized (realm) {
                realm.pendingChange = true;
            }
            if (realm.handler != null) realm.handler.post(realm::deliverChanges);
        }
    }

    private void deliverChanges() {
        synchronized (this) {
            if (!pendingChange) return;
            pendingChange = false;
        }
        if (isClosed()) return;
        for (RealmChangeListener<Realm> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
        for (ResultsListener<?> entry : new ArrayList<>(resultsListeners)) {
            entry.deliver();
        }
    }

    private static final class ResultsListener<E extends RealmModel> {
        final RealmResults<E> results;
        final RealmChangeListener<RealmResults<E>> listener;

        ResultsListener(RealmResults<E> results, RealmChangeListener<RealmResults<E>> listener) {
            this.results = results;
            this.listener = listener;
        }

        void deliver() {
            listener.onChange(results);
        }
    }
}
