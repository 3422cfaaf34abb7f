// Stands in for Firebase's app (firebase-common is not served here): an app by its name.
package com.google.firebase;

public class FirebaseApp {
    private final String name;

    public FirebaseApp(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
