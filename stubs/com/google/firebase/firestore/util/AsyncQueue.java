// Stands in for Firestore's async queue (no registry serves Firestore): b runs a task and releases
// the waiting thread, keeping what it threw; c runs a callable on an executor and completes a task
// with its result or failure.
package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Semaphore;

public class AsyncQueue {
    public static void b(Runnable task, Throwable[] thrown, Semaphore done) {
        try {
            task.run();
        } catch (Throwable t) {
            thrown[0] = t;
        } finally {
            done.release();
        }
    }

    public static <T> void c(Callable<T> callable, Executor executor, TaskCompletionSource<T> task) {
        executor.execute(() -> {
            try {
                task.setResult(callable.call());
            } catch (Exception e) {
                task.setException(e);
            }
        });
    }
}
