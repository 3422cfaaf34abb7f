package app.sdk

import kotlinx.serialization.Serializable

/** The plugin that the SDK is used through ([type], such as a cross-platform framework) and its [version]. */
@Serializable
data class IntegrationMeta(val type: String, val version: String)
