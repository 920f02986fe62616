// Stand-in for Firebase's DatabaseReference: one path of the in-memory FirebaseDatabase.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        database.setValue(path, value);
    }

    /** Tells the listener of the value now and on every change. */
    public void addValueEventListener(ValueEventListener listener) {
        database.addValueEventListener(path, listener);
    }

    /** Tells the listener of the value now, once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(database.values.get(path)));
    }
}
