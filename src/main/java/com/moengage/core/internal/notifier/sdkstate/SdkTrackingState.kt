package com.moengage.core.internal.notifier.sdkstate

/** A change in the SDK's life or tracking state that observers are told about. */
enum class SdkTrackingState {
    INITIALISE,
    SDK_INITIALISED,
    SDK_DE_INITIALISED,
    SDK_ENVIRONMENT_SWITCHED,
    SDK_REMOTE_CONFIG_SYNCED,
    SDK_ENABLED,
    DISABLED
}
