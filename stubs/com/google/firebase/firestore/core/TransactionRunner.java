// Stands in for Firestore's transaction runner (no registry serves Firestore): b(r) is its posted
// attempt (type only).
package com.google.firebase.firestore.core;

public final class TransactionRunner {
    public static void b(TransactionRunner runner) {
    }
}
