// Stand-in for the Firebase Realtime Database (com.google.firebase:firebase-database, not served):
// one in-memory tree per database URL; what is written is kept for the life of the process.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();
    final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        FirebaseDatabase database = instances.get(url);
        if (database == null) {
            database = new FirebaseDatabase();
            instances.put(url, database);
        }
        return database;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }
}
