package rest.model

import kotlinx.serialization.KSerializer

/**
 * The serializer of the realtime settings that come with the user's settings.
 */
internal object RealtimeSettingsDtoSerializer : KSerializer<RealtimeSettingsDto> by RealtimeSettingsDto.serializer()
