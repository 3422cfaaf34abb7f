package app.campaign

import app.midavik.MidaVikSettings
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * Response structure for InApp meta API.
 *
 * Contains campaigns, timing settings, and frequency capping configuration.
 */
@Serializable(InAppMetaResponse.Companion::class)
data class InAppMetaResponse(
    val campaigns: JsonArray,
    val syncInterval: Long,
    val globalDelay: Long,
    val frequencyCappingSettings: MidaVikSettings?
)  {
    /**
     * The companion serves as the serializer through InAppMetaResponseSerializer, which supplies
     * defaults for campaigns, syncInterval (-1) and frequencyCappingSettings.
     */
    companion object : KSerializer<InAppMetaResponse> by InAppMetaResponseSerializer
}
