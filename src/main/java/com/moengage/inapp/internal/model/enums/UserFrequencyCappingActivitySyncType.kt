package com.moengage.inapp.internal.model.enums

/** When the user's frequency-capping activity is synced to the server. */
enum class UserFrequencyCappingActivitySyncType {
    ON_LOGOUT,
    SYNC_IMMEDIATELY,
    SYNC_WITH_WORK
}
