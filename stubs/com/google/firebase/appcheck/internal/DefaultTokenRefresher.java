// Stands in for Firebase App Check's token refresher (no registry serves it): b(r) is its posted
// refresh step (type only: the app uses no App Check).
package com.google.firebase.appcheck.internal;

public final class DefaultTokenRefresher {
    public static void b(DefaultTokenRefresher refresher) {
    }
}
