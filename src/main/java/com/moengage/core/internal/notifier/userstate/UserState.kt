package com.moengage.core.internal.notifier.userstate

/**
 * A change to the current user that observers are told about. The observers branch on the ordinal
 * (the in-app AppStateHandler, PushBaseStateObserver, CampaignEventHandler, the push token's
 * SdkTrackingStateHandler; app.inapp.StateSwitchMap sizes it at 11), so the order is theirs:
 * 1 a finished logout (its "isForced" read), 2 a started one (the in-app data cleared), 3 a finished
 * deletion, 7 a new session, 8 to 10 the identities (9 carries the previous ones).
 */
enum class UserState {
    USER_REGISTERED,
    LOGOUT_COMPLETED,
    LOGOUT_STARTED,
    USER_DELETION_COMPLETED,
    USER_DELETION_STARTED,
    USER_DATA_CLEARED,
    USER_UNREGISTERED,
    SESSION_CHANGED,
    USER_IDENTITY_SET,
    USER_IDENTITY_UPDATED,
    USER_UNIQUE_ID_SET
}
