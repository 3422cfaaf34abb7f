// Stands in for Firestore's gRPC metadata provider (no registry serves Firestore): the headers that
// a call to its backend would carry; type only, since no call is made here.
package com.google.firebase.firestore.remote;

public interface GrpcMetadataProvider {
}
