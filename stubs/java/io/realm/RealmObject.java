// Stand-in for Realm Java 0.8x io.realm.RealmObject (in-memory Realm stand-in).
package io.realm;

/**
 * Base class of stored objects. An object is managed once a Realm holds it.
 */
public abstract class RealmObject {

    /** The store that holds this object, or null while it is standalone. */
    Realm.Store store;

    /**
     * Deletes this object from its Realm; must be called inside a transaction.
     */
    public void removeFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.remove(this);
    }
}
