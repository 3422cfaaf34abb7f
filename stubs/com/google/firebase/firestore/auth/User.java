// Stands in for Firestore's signed-in user (no registry serves Firestore): its uid, null when
// signed out.
package com.google.firebase.firestore.auth;

public final class User {
    public final String uid;

    public User(String uid) {
        this.uid = uid;
    }
}
