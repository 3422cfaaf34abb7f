package com.moengage.inapp.model.enums

/** What an in-app's widget does when it is clicked. */
enum class ActionType {
    DISMISS,
    NAVIGATE,
    SHARE,
    COPY_TEXT,
    CALL,
    SMS,
    TRACK_DATA,
    CUSTOM_ACTION,
    CONDITION_ACTION,
    USER_INPUT,
    REQUEST_NOTIFICATION_PERMISSION,
    NAVIGATE_SETTINGS_NOTIFICATIONS,
    RATING_CHANGE,
    SET_TEXT,
}
