// Stands in for Firestore's exception (no registry serves Firestore): a failed Firestore call.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
