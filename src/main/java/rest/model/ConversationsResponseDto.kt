/*
 * Holds one page of conversations together with user settings, a pagination object, an app user
 * and a map of app users keyed by string. Its hand-written serializer takes the list and map
 * element serializers from the companion array.
 */
package rest.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = ConversationsResponseDtoSerializer::class)
internal data class ConversationsResponseDto(
    val settings: UserSettingsDto,
    val conversations: List<ConversationDto>,
    val conversationsPagination: ConversationsPaginationDto,
    val appUser: AppUserDto,
    val appUsers: Map<String, AppUserDto>
) {
    /**
     * Slots 0, 2 and 3 are null because those elements use object serializers directly. Only slots
     * 1 and 4 are ever dereferenced.
     */
    companion object {
        // Serializers for the list and map properties, indexed by element position
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
            null,
            ListSerializer(ConversationDto.serializer()),
            null,
            null,
            MapSerializer(String.serializer(), AppUserDtoSerializer)
        )
    }
}
