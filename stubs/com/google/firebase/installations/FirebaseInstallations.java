// Stands in for Firebase Installations (not served here, like firebase-common): an app install's id;
// d(i) is its posted registration step, which makes the id once.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    private String id;

    /** Makes the install's id when it has none yet; a later call keeps it. */
    public static void d(FirebaseInstallations installations) {
        synchronized (installations) {
            if (installations.id == null) {
                installations.id = UUID.randomUUID().toString();
            }
        }
    }
}
