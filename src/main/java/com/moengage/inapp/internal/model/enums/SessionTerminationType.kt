package com.moengage.inapp.internal.model.enums

/** Why an in-app (test) session ended. */
enum class SessionTerminationType {
    SESSION_TIMEOUT,
    NEW_SESSION_STARTED
}
