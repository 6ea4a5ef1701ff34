// Stand-in for the Firebase Realtime Database: a path in the JSON tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(DatabaseReference parent, String key) {
        super(parent, key);
    }

    public DatabaseReference child(String key) {
        if (key == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        return new DatabaseReference(this, key);
    }

    public String getKey() {
        return key;
    }
}
