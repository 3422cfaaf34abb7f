package settings.dto

import kotlinx.serialization.Serializable

/**
 * The app's settings: whether a user may have several conversations.
 */
@Serializable(with = AppSettingsDtoSerializer::class)
internal data class AppSettingsDto(val multiConvoEnabled: Boolean)
