package com.moengage.core.model

/** Whether the SDK may run for an instance, as the app sets it. */
enum class SdkState {
    ENABLED,
    DISABLED,
}
