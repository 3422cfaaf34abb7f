// Stands in for Firebase App Check's token (no registry serves App Check): the token that a
// provider issued (type only: the app uses no App Check provider).
package com.google.firebase.appcheck;

public abstract class AppCheckToken {
}
