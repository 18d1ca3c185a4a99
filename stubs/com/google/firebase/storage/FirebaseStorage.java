// Stand-in for Firebase Storage (not served): only what the app calls, the storage of the
// default FirebaseApp.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    /** Throws IllegalStateException, as FirebaseApp.getInstance does, when no default app exists. */
    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return instances.computeIfAbsent(app.getName(), name -> new FirebaseStorage(app));
    }
}
