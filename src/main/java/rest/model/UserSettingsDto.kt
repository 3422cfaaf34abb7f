/*
 * Holds realtime and typing settings, both required, serialized through UserSettingsDtoSerializer.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable(with = UserSettingsDtoSerializer::class)
@Suppress("DataClassShouldBeImmutable")
internal data class UserSettingsDto (
    val realtime: RealtimeSettingsDto,
    val typing: TypingSettingsDto,
){
  companion object
}
