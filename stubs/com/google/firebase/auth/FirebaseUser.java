// Stands in for Firebase Auth's FirebaseUser (firebase-auth, served by no registry here): a type only,
// for the firebase_auth plugin stand-in that takes it.
package com.google.firebase.auth;

public class FirebaseUser {
}
