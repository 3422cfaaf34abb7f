// Stands in for Firestore's bundle load task (no registry serves Firestore): it ends with the
// load's failure.
package com.google.firebase.firestore;

public class LoadBundleTask {
    private Exception exception;

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
