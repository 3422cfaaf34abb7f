// Stands in for Firestore's component provider (no registry serves Firestore): the client's parts,
// by type only, since no client is started here.
package com.google.firebase.firestore.core;

public class ComponentProvider {
}
