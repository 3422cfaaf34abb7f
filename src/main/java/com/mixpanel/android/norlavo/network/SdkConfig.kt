package com.mixpanel.android.norlavo.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/** SDK settings the server sends; kept as the JSON object it came in. */
@Serializable
internal data class SdkConfig(
    val config: JsonObject? = null,
    val error: String? = null,
)

internal val SdkConfigSerializer: KSerializer<SdkConfig> = SdkConfig.serializer()
