// Stand-in for the Firebase Realtime Database, which is not served: it reads the database tree
// from the JSON file named by the system property firebase.database (default stubs/database.json).
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(null, null);
    }
}
