// Stands in for Firestore's pipeline result observer (no registry serves Firestore): told when a
// pipeline's run fails.
package com.google.firebase.firestore;

public interface PipelineResultObserver {
    void onError(Exception exception);
}
