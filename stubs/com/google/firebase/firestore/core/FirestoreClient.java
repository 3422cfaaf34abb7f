// Stands in for Firestore's client (no registry serves Firestore, and its servers can't be had):
// a query's task fails, since there is no backend to ask.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public class FirestoreClient {
    public static void i(FirestoreClient client, Query query, List<?> aggregations, TaskCompletionSource<?> task) {
        task.setException(new UnsupportedOperationException("Firestore is not available"));
    }
}
