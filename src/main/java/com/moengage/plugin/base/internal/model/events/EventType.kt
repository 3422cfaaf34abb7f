package com.moengage.plugin.base.internal.model.events

/** Kind of event the plugin sends to the app. */
enum class EventType {
    PUSH_CLICKED,
    INAPP_SHOWN,
    INAPP_CLOSED,
    AUTHENTICATION_ERROR,
    LOGOUT_COMPLETE,
    PUSH_TOKEN_GENERATED
}
