package settings.dto

import kotlinx.serialization.Serializable

/**
 * Whether a message may carry several attachments.
 */
@Serializable(with = AttachmentsRulesDtoSerializer::class)
internal data class AttachmentsRulesDto(val multiAttachments: Boolean)
