// Stand-in for the Firebase Realtime Database: reads its node from the JSON file each time a
// listener is added, and hands the node to the listener on the main looper, as the real one does.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

public class Query {

    static final ObjectMapper MAPPER = new ObjectMapper();

    final DatabaseReference parent;
    final String key;
    private final Set<Object> listeners = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    Query(DatabaseReference parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    public ChildEventListener addChildEventListener(final ChildEventListener listener) {
        deliver(listener, snapshot -> {
            String previousKey = null;
            for (DataSnapshot child : snapshot.children()) {
                listener.onChildAdded(child, previousKey);
                previousKey = child.getKey();
            }
        }, listener::onCancelled);
        return listener;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        deliver(listener, listener::onDataChange, listener::onCancelled);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        listeners.remove(listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Each listener gets one delivery of the file as read when it was added, unlike Firebase,
     * whose listeners stay attached and are called again whenever the data changes.
     */
    private void deliver(final Object listener, Consumer<DataSnapshot> onData, Consumer<DatabaseError> onCancelled) {
        listeners.add(listener);
        Runnable delivery;
        try {
            final DataSnapshot snapshot = new DataSnapshot((DatabaseReference) this, valueAt(readTree()));
            delivery = () -> onData.accept(snapshot);
        } catch (IOException e) {
            final DatabaseError error = new DatabaseError(e.getMessage());
            delivery = () -> onCancelled.accept(error);
        }
        final Runnable toListener = delivery;
        mainHandler.post(() -> {
            if (listeners.contains(listener)) {
                toListener.run();
            }
        });
    }

    private static Object readTree() throws IOException {
        File file = new File(System.getProperty("firebase.database", "stubs/database.json"));
        return MAPPER.readValue(file, Object.class);
    }

    Object valueAt(Object root) {
        if (parent == null) {
            return root;
        }
        Object parentValue = parent.valueAt(root);
        return parentValue instanceof Map ? ((Map<?, ?>) parentValue).get(key) : null;
    }

    /** Firebase's order of keys: integer keys first, by value, then the others as strings. */
    static List<String> keyOrder(Map<?, ?> node) {
        List<String> keys = new ArrayList<>();
        for (Object k : node.keySet()) {
            keys.add(String.valueOf(k));
        }
        Collections.sort(keys, (a, b) -> {
            Long la = asInteger(a), lb = asInteger(b);
            if (la != null && lb != null) return la.compareTo(lb);
            if (la != null) return -1;
            if (lb != null) return 1;
            return a.compareTo(b);
        });
        return keys;
    }

    private static Long asInteger(String key) {
        // Keys of up to ten digits count as integers here, so 9999999999 sorts among them, whereas
        // Firebase puts first only keys that parse as 32-bit integers.
        return key.matches("-?\\d{1,10}") ? Long.valueOf(key) : null;
    }
}
