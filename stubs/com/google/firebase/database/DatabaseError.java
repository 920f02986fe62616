// Stand-in for Firebase's DatabaseError: the in-memory FirebaseDatabase never fails, so none is made.
package com.google.firebase.database;

public class DatabaseError {
    public String getMessage() {
        return "";
    }
}
