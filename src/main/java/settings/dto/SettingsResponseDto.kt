package settings.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The channel's settings as the messaging backend gives them: the app, the base URL of its REST
 * API for Android and the integration this SDK talks through.
 */
@Serializable
internal data class SettingsResponseDto(
    val app: AppDto,
    val baseUrl: BaseUrlDto,
    val integration: IntegrationDto
)

@Serializable
internal data class IntegrationDto(
    @SerialName("_id")
    val id: String,
    val canUserCreateMoreConversations: Boolean = true,
    val canUserSeeConversationList: Boolean = true,
    val waitConfig: WaitConfigDto? = null,
    /** The attachments rule: whether the user may send attachments (several to a message). */
    val attachments: AttachmentsRulesDto? = null
)
