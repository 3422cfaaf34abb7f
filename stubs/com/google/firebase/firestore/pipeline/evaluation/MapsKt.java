// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline.evaluation;

import java.util.List;

public final class MapsKt {
    private MapsKt() {
    }

    public static Object a(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
