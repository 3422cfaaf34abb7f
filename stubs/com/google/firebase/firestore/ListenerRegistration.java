// Stands in for Firestore's listener registration (no registry serves Firestore): remove() stops the
// listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
