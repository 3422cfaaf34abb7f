package app.sdkinit

import app.sdk.SdkComponents

/** Registers an instance's application lifecycle callbacks when its full initialisation can't run. */
class LifecycleRegistrar(
    @JvmField val sdkInstance: SdkComponents,
    @JvmField val isProcessObserverRegistered: Boolean,
    @JvmField val isActivityObserverRegistered: Boolean,
)
