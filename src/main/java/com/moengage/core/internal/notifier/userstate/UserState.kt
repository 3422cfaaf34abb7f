package com.moengage.core.internal.notifier.userstate

/** A change to the current user that observers are told about. */
enum class UserState {
    LOGOUT_STARTED,
    SESSION_CHANGED,
    USER_IDENTITY_SET,
    USER_IDENTITY_UPDATED,
    USER_UNIQUE_ID_SET,
    USER_DELETION_STARTED,
    USER_DELETION_COMPLETED
}
