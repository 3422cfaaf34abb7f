// Stands in for the sessions library's stored session data (firebase-sessions, not in this build): the session id and
// when the app went to the background, with its serializer.
package com.google.firebase.sessions

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SessionData(val sessionId: String? = null, val backgroundTime: Long? = null) {
    companion object {
        /** The serializer that stores it. */
        @JvmStatic
        fun a(): KSerializer<SessionData> = serializer()
    }
}
