package rest.model

import kotlinx.serialization.Serializable

/**
 * Both settings are required because neither property has a default value.
 */
@Serializable
@Suppress("DataClassShouldBeImmutable")
internal data class UserSettingsDto (
    val realtime: RealtimeSettingsDto,
    val typing: TypingSettingsDto,
){
  companion object
}
