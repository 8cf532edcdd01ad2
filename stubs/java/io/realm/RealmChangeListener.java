// Stand-in for Realm Java 0.8x io.realm.RealmChangeListener (in-memory Realm stand-in).
package io.realm;

/**
 * Called on the registering thread's looper after a transaction is committed.
 */
public interface RealmChangeListener {

    void onChange();
}
