package com.moengage.core.internal.model

/** What asked the SDK to clear a module's data. */
enum class DataClearRequestTriggerPoint {
    DELETE_USER,
    LOGOUT_USER,
    UNREGISTER_USER,
    ENVIRONMENT_SWITCH
}
