package app.state.observers

import app.sdk.SdkComponents
import app.sdk2.InstanceRegistry
import app.sdkinit.SdkInitializer

/**
 * The SDK instance that an initializer de-initialises: the default instance, the first that it
 * registered.
 */
internal val SdkInitializer.sdkInstance: SdkComponents
    get() = InstanceRegistry.defaultInstance ?: throw IllegalStateException("No SDK instance is initialised")
