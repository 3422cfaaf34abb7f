// Stands in for Firebase Auth's profile change request (firebase-auth, served by no registry
// here): types only, for the firebase_auth plugin stand-in that takes its builder.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    public static class Builder {
    }
}
