// Stands in for Firestore's pipeline types (firebase-firestore, served by no registry here): a
// type only, for the pipeline evaluation stand-ins that take it.
package com.google.firebase.firestore.pipeline;

public class Ordering {
}
