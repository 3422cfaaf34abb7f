// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore;

import com.google.firebase.firestore.pipeline.Stage;

public final class RealtimePipeline {
    private RealtimePipeline() {
    }

    public static Object c(Stage stage) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
