// Stands in for Firestore's asynchronous event listener (no registry serves Firestore): a listener
// that hands each event on until it is muted; a delivers one (the value or the error).
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FirebaseFirestoreException;

public class AsyncEventListener<T> {
    public interface Listener<T> {
        void onEvent(T value, FirebaseFirestoreException error);
    }

    private final Listener<T> listener;
    private volatile boolean muted;

    public AsyncEventListener(Listener<T> listener) {
        this.listener = listener;
    }

    public void mute() {
        muted = true;
    }

    public static <T> void a(AsyncEventListener<T> eventListener, T value, FirebaseFirestoreException error) {
        if (!eventListener.muted) {
            eventListener.listener.onEvent(value, error);
        }
    }
}
