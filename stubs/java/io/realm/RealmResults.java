// Stand-in for Realm Java 0.8x io.realm.RealmResults (in-memory Realm stand-in): live query results.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The objects a query matches. It queries again whenever the Realm changed since the last read.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final Field sortField;
    private List<E> rows;
    private int version = -1;
    private final List<RealmChangeListener> listeners = new ArrayList<>();
    private Handler handler;
    private boolean notifying;

    RealmResults(Realm realm, RealmQuery<E> query, Field sortField) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** The listener is called on this thread's looper after each commit to the Realm. */
    public void addChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (Looper.myLooper() == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread ");
        }
        handler = new Handler(Looper.myLooper());
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        if (!realm.store.observed.contains(this)) {
            realm.store.observed.add(this);
        }
    }

    public void removeChangeListener(RealmChangeListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.observed.remove(this);
        }
    }

    /** Posts one call of each listener, however many commits come before it runs. */
    void notifyListeners() {
        if (notifying) {
            return;
        }
        notifying = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifying = false;
                for (RealmChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onChange();
                }
            }
        });
    }

    private List<E> rows() {
        if (version != realm.store.version || rows == null) {
            rows = query.find(sortField);
            version = realm.store.version;
        }
        return rows;
    }
}
