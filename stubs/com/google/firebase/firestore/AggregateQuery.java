// Stands in for Firestore's aggregate query (no registry serves Firestore): a type only.
package com.google.firebase.firestore;

public class AggregateQuery {
}
