/*
 * Serializable response pairing one conversation with its messages, the current app user and app
 * users keyed by string.
 */
package rest.model

@kotlinx.serialization.Serializable
data class ConversationResponseDto(
  val conversation: ConversationDto,
  val messages: List<MessageDto>?,
  val hasPrevious: Boolean?,
  val appUser: AppUserDto,
  val appUsers: Map<String, AppUserDto>
)
