package app.sdk

import kotlinx.serialization.Serializable

/** The SDK status stored on the device: whether the SDK is enabled. */
@Serializable(with = SdkStatusSerializer::class)
data class ConsentRequest(val isSdkEnabled: Boolean) {
    val isEnabled: Boolean get() = isSdkEnabled
}
