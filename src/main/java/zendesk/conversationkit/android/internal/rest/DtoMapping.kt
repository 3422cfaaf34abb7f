/*
 * Converts the REST DTOs into the app's conversation model: messages with their content and
 * actions, participants, conversations and the user with its settings. Form fields are also
 * converted back. Backend times are Doubles of seconds since the epoch, turned into LocalDateTime
 * in the device's zone. Unknown message types become UnsupportedMessage, and unknown action and
 * field types are dropped, so one odd item doesn't fail the whole conversation. In toConversation,
 * a non-null messages list replaces the DTO's own, even when it is empty.
 */
package zendesk.conversationkit.android.internal.rest

import app.conversation.model.Author
import app.conversation.model.Carousel
import app.conversation.model.Conversation
import app.conversation.model.Field
import app.conversation.model.FieldOption
import app.conversation.model.FileContent
import app.conversation.model.Form
import app.conversation.model.FormResponse
import app.conversation.model.ImageContent
import app.conversation.model.LinkAction
import app.conversation.model.Message
import app.conversation.model.MessageAction
import app.conversation.model.MessageContent
import app.conversation.model.MessageItem
import app.conversation.model.Participant
import app.conversation.model.Postback
import app.conversation.model.RealtimeSettings
import app.conversation.model.Reply
import app.conversation.model.SentStatus
import app.conversation.model.TextContent
import app.conversation.model.TypingSettings
import app.conversation.model.UnsupportedMessage
import app.conversation.model.User
import app.conversation.model.WebViewAction
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import rest.model.ActionDto
import rest.model.AppUserDto
import rest.model.ConversationDto
import rest.model.MessageDto
import rest.model.MessageFieldDto
import rest.model.MessageFieldOptionDto
import rest.model.MessageItemDto
import rest.model.ParticipantDto
import rest.model.UserSettingsDto
import zendesk.conversationkit.android.model.AuthorType
import zendesk.conversationkit.android.model.MessageActionSize
import zendesk.conversationkit.android.model.MessageItemSize

/** The role of the user's own messages and activities. */
internal const val ROLE_APP_USER = "appUser"

/** Seconds since the epoch, as the backend gives times, in the device's zone. */
internal fun Double.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(Math.round(this * 1000)), ZoneId.systemDefault())

/**
 * Inverse of toLocalDateTime to the millisecond: 1.5 seconds maps to 1500 ms and back to 1.5. A
 * local time that occurs twice when clocks go back resolves to its earlier instant, and one
 * skipped when they go forward is moved later, as atZone does.
 */
internal fun LocalDateTime.toEpochSeconds(): Double =
    atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() / 1000.0

/**
 * received fills received, created and sent alike, and timestamp is its whole seconds, truncated,
 * so 12.9 gives 12. Any role other than appUser, null included, makes the author BUSINESS.
 */
internal fun MessageDto.toMessage(localId: String? = null): Message {
    // This local shadows the DTO's received, which is why timestamp reads this.received.
    val received = received.toLocalDateTime()
    val message = Message(
        id = id,
        author = Author(
            userId = authorId,
            type = if (role == ROLE_APP_USER) AuthorType.USER else AuthorType.BUSINESS,
            subtypes = emptyList(),
            displayName = name.orEmpty(),
            avatarUrl = avatarUrl
        ),
        status = SentStatus(),
        received = received,
        content = toContent(),
        created = received,
        sent = received,
        timestamp = this.received.toLong(),
        metadata = metadata,
        sourceId = source?.id
    )
    // localId is set only when one is given; otherwise the model's default stays.
    return if (localId != null) message.copy(localId = localId) else message
}

/**
 * Missing text, URLs and media types become empty strings, and a missing size becomes 0. Actions
 * stay null when absent, while unsupported action types are dropped from a present list.
 */
private fun MessageDto.toContent(): MessageContent = when (type) {
    "text" -> TextContent(text = text.orEmpty(), actions = actions?.mapNotNull { it.toAction() }, htmlText = htmlText)
    "image" -> ImageContent(
        text = text.orEmpty(),
        mediaUrl = mediaUrl.orEmpty(),
        localUri = null,
        mediaType = mediaType.orEmpty(),
        mediaSize = mediaSize ?: 0L,
        actions = actions?.mapNotNull { it.toAction() },
        attachmentId = attachmentId,
        htmlText = htmlText
    )
    "file" -> FileContent(
        text = text.orEmpty(),
        altText = altText.orEmpty(),
        mediaUrl = mediaUrl.orEmpty(),
        mediaType = mediaType.orEmpty(),
        mediaSize = mediaSize ?: 0L,
        attachmentId = attachmentId
    )
    "carousel" -> Carousel(ArrayList(items.orEmpty().map { it.toItem() }))
    "form" -> Form(fields.orEmpty().mapNotNull { it.toField() }, blockChatInput ?: false)
    "formResponse" -> FormResponse(quotedMessageId.orEmpty(), fields.orEmpty().mapNotNull { it.toField() })
    else -> UnsupportedMessage(id)
}

/** A carousel's card; each of its options is a button that sends the option's name as a postback. */
private fun MessageItemDto.toItem() = MessageItem(
    title, description, actions.map { Postback(false, it.name, it.label, it.name, emptyMap()) },
    if (size == "compact") MessageItemSize.COMPACT else MessageItemSize.LARGE, metadata, mediaUrl, mediaType
)

/** A field of a form or of a form response; a field of another type is left out. */
private fun MessageFieldDto.toField(): Field? = when (type) {
    "text" -> Field.Text(id, name, label, placeholder.orEmpty(), text.orEmpty())
    "email" -> Field.Email(id, name, label, placeholder.orEmpty(), email.orEmpty())
    "select" -> Field.Select(
        id, name, label, placeholder.orEmpty(),
        options.orEmpty().map { FieldOption(it.name, it.label) },
        select.orEmpty().map { FieldOption(it.name, it.label) }
    )
    else -> null
}

/** The field as a form response sends it. */
internal fun Field.toDto(): MessageFieldDto {
    // Options and chosen values exist only for a Select; for Text and Email both are null.
    val options = (this as? Field.Select)?.options?.map { MessageFieldOptionDto(it.name, it.label) }
    val chosen = (this as? Field.Select)?.select?.map { MessageFieldOptionDto(it.name, it.label) }
    // With no else branch, this compiles only while the three cases cover every Field, so a new
    // kind of field must be added here.
    val type = when (this) {
        is Field.Text -> "text"
        is Field.Email -> "email"
        is Field.Select -> "select"
    }
    // Only the value slot matching the kind is filled (Text's text, Email's email); the other
    // value positions are null.
    return MessageFieldDto(
        id, name, label, type, null, placeholder, (this as? Field.Text)?.text, null, null,
        (this as? Field.Email)?.email, options, chosen, null
    )
}

/** The buttons and replies the screens show; other kinds of action are left out. */
private fun ActionDto.toAction(): MessageAction? = when (type) {
    "postback" -> Postback(false, id, text.orEmpty(), payload.orEmpty(), metadata.orEmpty())
    "reply" -> Reply(id, metadata.orEmpty(), text.orEmpty(), iconUrl, payload.orEmpty())
    "link" -> LinkAction(id, metadata.orEmpty(), text.orEmpty(), uri.orEmpty(), default ?: false)
    "webview" -> WebViewAction(
        id, metadata.orEmpty(), text.orEmpty(), uri.orEmpty(),
        MessageActionSize.entries.firstOrNull { it.name.equals(size, ignoreCase = true) } ?: MessageActionSize.FULL,
        default ?: false
    )
    else -> null
}

/**
 * A participant who has never read keeps a null lastRead.
 */
internal fun ParticipantDto.toParticipant() = Participant(id, userId, unreadCount, lastRead?.toLocalDateTime())

/**
 * The conversation with the user's own participant; [messages] stand in for the ones the
 * conversation carries when the backend gives them apart.
 */
internal fun ConversationDto.toConversation(appUserId: String, messages: List<MessageDto>? = null) = Conversation(
    id = id,
    lastUpdated = lastUpdatedAt?.toLocalDateTime(),
    participant = participants?.firstOrNull { it.userId == appUserId }?.toParticipant(),
    messages = (messages ?: this.messages).orEmpty().map { it.toMessage() }
)

/**
 * The conversations, credentials and hasMore pass through as given; the profile fields come from
 * the DTO.
 */
internal fun AppUserDto.toUser(
    conversations: List<Conversation>,
    settings: UserSettingsDto,
    sessionToken: String?,
    jwt: String?,
    hasMore: Boolean,
) = User(
    id = id,
    externalId = userId,
    givenName = givenName,
    surname = surname,
    email = email,
    locale = locale,
    signedUpAt = signedUpAt,
    conversations = conversations,
    realtimeSettings = settings.realtime.let {
        // Copied positionally, so the argument order must match RealtimeSettings' constructor.
        RealtimeSettings(it.enabled, it.baseUrl, it.retryInterval, it.maxConnectionAttempts, it.connectionDelay)
    },
    typingSettings = TypingSettings(settings.typing.enabled),
    sessionToken = sessionToken,
    jwt = jwt,
    hasMore = hasMore
)
