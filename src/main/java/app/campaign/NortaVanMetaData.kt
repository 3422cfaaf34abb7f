/*
 * Holds the app state and request time strings that are nested under meta in the events payload.
 * Both are required.
 */
package app.campaign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.inapp.internal.model.network.NortaVanMetaData")
internal data class NortaVanMetaData(
    val appState: String,
    @SerialName("request_time")
    val requestTime: String,
)
