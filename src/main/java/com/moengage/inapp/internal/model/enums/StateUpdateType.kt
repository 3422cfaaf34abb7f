package com.moengage.inapp.internal.model.enums

/** Change recorded in a campaign's state. */
enum class StateUpdateType {
    SHOWN
}
