// Stands in for Firestore's pipeline expression evaluation (firebase-firestore, served by no
// registry here). No pipeline runs in this build, so evaluating one fails plainly.
package com.google.firebase.firestore.pipeline;

public final class DocumentsSource {
    public static Object a(DocumentsSource source) {
        throw new UnsupportedOperationException("Firestore pipeline evaluation is not available");
    }
}
