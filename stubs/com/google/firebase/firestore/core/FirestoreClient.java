// Stands in for Firestore's client (no registry serves Firestore, and its servers can't be had):
// a query's task fails, since there is no backend to ask; so does the wait for pending writes (o).
// It keeps the signed-in user (v) and the writes it was given (s), which no backend receives.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.firestore.auth.User;

import java.util.ArrayList;
import java.util.List;

public class FirestoreClient {
    public User user;
    public final List<Object> pendingWrites = new ArrayList<>();

    public static void i(FirestoreClient client, Query query, List<?> aggregations, TaskCompletionSource<?> task) {
        task.setException(new UnsupportedOperationException("Firestore is not available"));
    }

    public static void o(FirestoreClient client, TaskCompletionSource<?> writesDone) {
        writesDone.trySetException(new UnsupportedOperationException("Firestore is not available"));
    }

    public static void v(FirestoreClient client, User user) {
        client.user = user;
    }

    public static void s(List<?> mutations, FirestoreClient client) {
        client.pendingWrites.addAll(mutations);
    }
}
