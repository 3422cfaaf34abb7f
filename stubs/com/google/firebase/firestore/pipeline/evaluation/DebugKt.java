// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline.evaluation;

import com.google.firebase.firestore.model.MutableDocument;
import java.util.List;

public final class DebugKt {
    private DebugKt() {
    }

    public static Object b(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object a(MutableDocument document) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
