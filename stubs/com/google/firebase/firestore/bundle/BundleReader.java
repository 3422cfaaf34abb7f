// Stands in for Firestore's bundle reader (no registry serves Firestore): the bundle's bytes.
package com.google.firebase.firestore.bundle;

import java.io.InputStream;

public class BundleReader {
    public final InputStream input;

    public BundleReader(InputStream input) {
        this.input = input;
    }
}
