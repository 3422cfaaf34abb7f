// Stands in for Firestore's client (no registry serves Firestore, and its servers can't be had):
// a query's task fails, since there is no backend to ask, and so do its start (t), a write (d), a
// bundle's load (h), a pipeline (l), a named query (m) and the wait for pending writes (o).
// It keeps the signed-in user (v) and the writes it was given (s), which no backend receives, and
// whether its network is enabled (u, from the app's setting of the persistent connection).
package com.google.firebase.firestore.core;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.PipelineResultObserver;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;

import com.google.firebase.firestore.auth.User;

import java.util.ArrayList;
import java.util.List;

public class FirestoreClient {
    public User user;
    public final List<Object> pendingWrites = new ArrayList<>();

    private static UnsupportedOperationException unavailable() {
        return new UnsupportedOperationException("Firestore is not available");
    }

    public static void i(FirestoreClient client, Query query, List<?> aggregations, TaskCompletionSource<?> task) {
        task.setException(unavailable());
    }

    /** The client's start: its components can't connect to a backend. */
    public static void t(FirestoreClient client, TaskCompletionSource<?> task, Context context, ComponentProvider provider,
            GrpcMetadataProvider metadataProvider) {
        task.setException(unavailable());
    }

    /** A write of mutations. */
    public static void d(FirestoreClient client, List<?> mutations, TaskCompletionSource<?> task) {
        task.setException(unavailable());
    }

    /** A bundle's load. */
    public static void h(FirestoreClient client, BundleReader reader, LoadBundleTask task) {
        task.setException(unavailable());
    }

    /** A realtime pipeline's run. */
    public static void l(FirestoreClient client, callbacks.PipelineSpec spec, PipelineResultObserver observer) {
        observer.onError(unavailable());
    }

    /** A named query's lookup. */
    public static void m(FirestoreClient client, String name, TaskCompletionSource<?> task) {
        task.setException(unavailable());
    }

    public static void o(FirestoreClient client, TaskCompletionSource<?> writesDone) {
        writesDone.trySetException(new UnsupportedOperationException("Firestore is not available"));
    }

    public boolean networkEnabled = true;

    public static void u(FirestoreClient client, boolean enabled) {
        client.networkEnabled = enabled;
    }

    public static void v(FirestoreClient client, User user) {
        client.user = user;
    }

    public static void s(List<?> mutations, FirestoreClient client) {
        client.pendingWrites.addAll(mutations);
    }
}
