// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline.evaluation;

import app.firestore.proto.FieldValue;

public final class ArrayKt {
    private ArrayKt() {
    }

    public static Object A(FieldValue left, FieldValue right) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object j(FieldValue left, FieldValue right) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
