// Stands in for Firestore's core query (no registry serves Firestore): a type only.
package com.google.firebase.firestore.core;

public class Query {
}
