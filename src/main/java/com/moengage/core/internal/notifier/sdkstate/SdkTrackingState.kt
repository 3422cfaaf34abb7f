package com.moengage.core.internal.notifier.sdkstate

/**
 * A change in the SDK's life or tracking state that observers are told about. The observers branch
 * on the ordinal (the in-app AppStateHandler, TriggerStateObserver, PushBaseStateObserver,
 * CampaignEventHandler; app.inapp.StateSwitchMap sizes it at 9), so the order is theirs: 4 starts
 * the in-app module, 5 tears the modules down, 6 clears the data of the old environment, 8 runs the
 * modules' storage migration, and the campaigns core resets its storage on 1 and 2.
 */
enum class SdkTrackingState {
    SDK_ENABLED,
    SDK_DISABLED,
    DATA_TRACKING_OPTED_OUT,
    DATA_TRACKING_OPTED_IN,
    SDK_INITIALISED,
    SDK_DE_INITIALISED,
    SDK_ENVIRONMENT_SWITCHED,
    SDK_REMOTE_CONFIG_SYNCED,
    STORAGE_ENCRYPTION_CHANGED;

    companion object {
        /**
         * The names that the push token handler (fcm.SdkTrackingStateHandler) and the debugger's
         * handler compare with: ordinal 5 in their switch maps (fcm.TrackingStateSwitchMap,
         * app.debug.SdkTrackingStateMap), the de-initialisation whose payload they read.
         */
        @JvmField
        val DISABLED = SDK_DE_INITIALISED

        @JvmField
        val INITIALISE = SDK_DE_INITIALISED
    }
}
