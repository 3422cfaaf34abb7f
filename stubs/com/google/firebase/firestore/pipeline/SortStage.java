// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline;

public final class SortStage {
    private SortStage() {
    }

    public static Object b(Ordering ordering) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
