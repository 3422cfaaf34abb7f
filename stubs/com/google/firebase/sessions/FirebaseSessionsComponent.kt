// Stands in for Firebase Sessions' component (firebase-sessions, not served here): only its main
// module's handler for a corrupt session data store, which the app's callback hands an exception
// to; the store then starts over with no session data (null).
package com.google.firebase.sessions

import androidx.datastore.core.CorruptionException

interface FirebaseSessionsComponent {
    interface MainModule {
        companion object {
            fun c(exception: CorruptionException): Any? = null
        }
    }
}
