// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline.evaluation;

import app.firestore.proto.FieldValue;
import java.util.List;

/**
 * Every method here throws UnsupportedOperationException whatever its arguments, so no array
 * function of a pipeline is evaluated and each caller gets that exception instead of a value.
 */
public final class ArrayKt {
    private ArrayKt() {
    }

    public static Object A(FieldValue left, FieldValue right) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object j(FieldValue left, FieldValue right) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object r(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object d(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object u(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object c(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object C(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object e(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object D(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object a(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object n(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object v(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object p(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object w(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }

    public static Object i(List<?> params) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
