package com.moengage.inapp.internal.model.enums

/** A step in a shown in-app's life that its lifecycle listeners hear of. */
enum class LifecycleType {
    SHOWN,
    DISMISSED;

    companion object {
        /** The name some callers use for [DISMISSED]. */
        @JvmField
        val DISMISS = DISMISSED
    }
}
