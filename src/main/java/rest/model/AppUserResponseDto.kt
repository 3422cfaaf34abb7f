package rest.model

import kotlinx.serialization.Serializable

/**
 * A user as the backend returns it on creation, on login and on refresh: the user, its first page
 * of conversations, its realtime and typing settings and, on creation, its session token.
 */
@Serializable
internal data class AppUserResponseDto(
    val appUser: AppUserDto,
    val sessionToken: String? = null,
    val conversations: List<ConversationDto>,
    @Serializable(with = ConversationsPaginationDtoSerializer::class)
    val conversationsPagination: ConversationsPaginationDto,
    val settings: UserSettingsDto
)
