// Stand-in for the Firebase Realtime Database, which no registry here serves: a small working in-memory
// database that keeps its values per path for as long as the process lives.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();
    final Map<String, Object> values = new HashMap<>();
    final Map<String, List<ValueEventListener>> listeners = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    void setValue(String path, Object value) {
        values.put(path, value);
        List<ValueEventListener> told = listeners.get(path);
        if (told != null) {
            for (ValueEventListener listener : new ArrayList<>(told)) {
                listener.onDataChange(new DataSnapshot(value));
            }
        }
    }

    void addValueEventListener(String path, ValueEventListener listener) {
        listeners.computeIfAbsent(path, key -> new ArrayList<>()).add(listener);
        listener.onDataChange(new DataSnapshot(values.get(path)));
    }
}
