// Stand-in for Firebase Storage (not served): only what the app calls, the storage of the
// default FirebaseApp.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

public class FirebaseStorage {
    private static FirebaseStorage instance;

    private FirebaseStorage() {}

    /** Throws IllegalStateException, as FirebaseApp.getInstance does, when no default app exists. */
    public static synchronized FirebaseStorage getInstance() {
        FirebaseApp.getInstance();
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }
}
