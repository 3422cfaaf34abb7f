// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline;

import com.google.firebase.firestore.model.MutableDocument;

public class Expression {
    public static final class Constant extends Expression {
        public static Object a(Constant constant, MutableDocument document) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
        }
    }
}
