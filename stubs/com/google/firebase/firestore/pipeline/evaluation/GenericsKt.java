// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;

public final class GenericsKt {
    private GenericsKt() {
    }

    public static Object b(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
