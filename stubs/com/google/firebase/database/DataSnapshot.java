// Stand-in for the Firebase Realtime Database: a node of the JSON tree and its key.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    /** Maps the node to the class asked for, through its setters. */
    public <T> T getValue(Class<T> valueType) {
        return Query.MAPPER.convertValue(value, valueType);
    }

    List<DataSnapshot> children() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            Map<?, ?> node = (Map<?, ?>) value;
            for (String key : Query.keyOrder(node)) {
                children.add(new DataSnapshot(ref.child(key), node.get(key)));
            }
        }
        return children;
    }
}
