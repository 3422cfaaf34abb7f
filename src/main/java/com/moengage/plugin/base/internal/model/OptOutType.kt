package com.moengage.plugin.base.internal.model

/** What a plugin's opt-out call switches: the SDK keeps the data-tracking opt-out. */
enum class OptOutType {
    DATA
}
