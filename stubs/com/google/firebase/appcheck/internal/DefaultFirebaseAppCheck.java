// Stands in for Firebase App Check (no registry serves it; the app uses no App Check provider):
// b() keeps a token that a provider issued; g() completes the start-up load of the stored token
// (with nothing stored, there is none to load).
package com.google.firebase.appcheck.internal;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.appcheck.AppCheckToken;

public class DefaultFirebaseAppCheck {
    /** The token last issued, or null. */
    public AppCheckToken cachedToken;

    public static void b(DefaultFirebaseAppCheck appCheck, AppCheckToken token) {
        appCheck.cachedToken = token;
    }

    public static void g(DefaultFirebaseAppCheck appCheck, TaskCompletionSource<?> storedTokenLoaded) {
        storedTokenLoaded.trySetResult(null);
    }
}
