// Stand-in for Realm Java 0.8x io.realm.RealmList (in-memory Realm stand-in).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list field of a RealmObject.
 */
public class RealmList<E extends RealmObject> extends AbstractList<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Accepts null, unlike the real RealmList, which throws IllegalArgumentException on null.
     */
    @Override
    public void add(int location, E object) {
        items.add(location, object);
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, object);
    }

    @Override
    public E remove(int location) {
        return items.remove(location);
    }
}
