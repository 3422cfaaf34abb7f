@file:OptIn(InternalSerializationApi::class)

package app.conversation.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The user of this device as the backend knows it, with its conversations and the settings that
 * came with it. [sessionToken] or [jwt] authenticates it; [hasMore] tells that more conversations
 * can be fetched.
 */
@Serializable(with = UserSerializer::class)
data class User(
    val id: String,
    val externalId: String?,
    val givenName: String?,
    val surname: String?,
    val email: String?,
    val locale: String?,
    val signedUpAt: String?,
    val conversations: List<Conversation>,
    val realtimeSettings: RealtimeSettings,
    val typingSettings: TypingSettings,
    val sessionToken: String? = null,
    val jwt: String? = null,
    val hasMore: Boolean = false
) {
    /** The name the user signs in with for a session token: its id. */
    val username: String get() = id

    /** The credential that authenticates the user: its JWT, else its session token, else none. */
    fun authentication(): AuthCredential? = jwt?.let(::Jwt) ?: sessionToken?.let(::SessionToken)

    /**
     * Used by [UserSerializer]; bit n of [seen] is set when element n was decoded. Elements 0 to
     * 9 are required; the last three fall back to their defaults.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        seen: Int,
        id: String?,
        externalId: String?,
        givenName: String?,
        surname: String?,
        email: String?,
        locale: String?,
        signedUpAt: String?,
        conversations: List<*>?,
        realtimeSettings: RealtimeSettings?,
        typingSettings: TypingSettings?,
        sessionToken: String?,
        jwt: String?,
        hasMore: Boolean
    ) : this(
        kotlin.run {
            if (seen and 0x3FF != 0x3FF) throwMissingFieldException(seen, 0x3FF, UserSerializer.descriptor)
            id!!
        },
        externalId, givenName, surname, email, locale, signedUpAt,
        conversations as List<Conversation>,
        realtimeSettings!!,
        typingSettings!!,
        if (seen and 0x400 != 0) sessionToken else null,
        if (seen and 0x800 != 0) jwt else null,
        if (seen and 0x1000 != 0) hasMore else false
    )

    companion object {
        /**
         * Indexed like the elements.
         */
        val childSerializers: Array<KSerializer<*>> = arrayOf(
            String.serializer(), String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
            String.serializer().nullable, ListSerializer(ConversationSerializer), RealtimeSettingsSerializer,
            TypingSettingsSerializer, String.serializer().nullable, String.serializer().nullable, Boolean.serializer()
        )
    }
}
