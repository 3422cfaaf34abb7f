// Stands in for Firestore's client (no registry serves Firestore, and its servers can't be had):
// a query's task fails, since there is no backend to ask.
package com.google.firebase.firestore.core;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.LoadBundleTask;
import com.google.firebase.firestore.PipelineResultObserver;
import com.google.firebase.firestore.bundle.BundleReader;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;

import java.util.List;

public class FirestoreClient {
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
}
