package sdk.model

import sdk.config.KmmModuleStatus

/** Which of the SDK's modules the remote config allows. */
data class FeatureConfig(
    val isInAppEnabled: Boolean,
    val isGeofenceEnabled: Boolean,
    val isInboxEnabled: Boolean,
    val isDeviceTrackingEnabled: Boolean,
    val isCardsEnabled: Boolean,
    val kmmModuleStatus: KmmModuleStatus,
    val isAccountEnabled: Boolean,
)
