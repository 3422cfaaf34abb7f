// Stands in for the firebase_auth Flutter plugin's user calls (no registry serves the plugin or
// Firebase Auth). No user signs in in this build, so a profile or phone number update fails plainly.
package io.flutter.plugins.firebase.auth;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.UserProfileChangeRequest;

public final class FlutterFirebaseAuthUser {
    private FlutterFirebaseAuthUser() {
    }

    public static Object a(UserProfileChangeRequest.Builder builder, FirebaseUser user) {
        throw new UnsupportedOperationException("Firebase Auth is not available");
    }

    public static Object b(PhoneAuthCredential credential, FirebaseUser user) {
        throw new UnsupportedOperationException("Firebase Auth is not available");
    }
}
