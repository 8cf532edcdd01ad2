// Stand-in for Realm Java 0.8x io.realm.RealmQuery (in-memory Realm stand-in): field equality and sort.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Conditions on the objects of one class, all of which must hold.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        fields.add(field(fieldName));
        values.add(value);
        return this;
    }

    /** The first matching object in stored order, or null. */
    public E findFirst() {
        realm.checkIfValid();
        List<E> found = find(null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** All matching objects in ascending order of the field; the results follow later changes. */
    public RealmResults<E> findAllSorted(String fieldName) {
        realm.checkIfValid();
        return new RealmResults<>(realm, this, field(fieldName));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    List<E> find(final Field sortField) {
        List<E> found = new ArrayList<>();
        try {
            for (RealmObject row : realm.store.table(clazz)) {
                boolean match = true;
                for (int i = 0; i < fields.size() && match; i++) {
                    match = Objects.equals(fields.get(i).get(row), values.get(i));
                }
                if (match) {
                    found.add((E) row);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        if (sortField != null) {
            found.sort(Comparator.comparing(row -> {
                try {
                    return (Comparable) sortField.get(row);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }, Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return found;
    }

    private Field field(String fieldName) {
        for (Field field : Realm.Store.fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
    }
}
