/*
 * Describes who wrote a message as a serializable value in which every property has a default, so
 * input that lacks a field still decodes.
 */
package app.conversation.model

import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zendesk.conversationkit.android.model.AuthorSubtype
import zendesk.conversationkit.android.model.AuthorType

/**
 * When userId is not given, each instance gets a fresh random UUID string.
 */
@Serializable
data class Author(
    @SerialName("userId")
    val userId: String = UUID.randomUUID().toString(),
    @SerialName("type")
    val type: AuthorType = AuthorType.USER,
    @SerialName("subtypes")
    val subtypes: List<AuthorSubtype> = emptyList(),
    @SerialName("displayName")
    @JvmField val displayName: String = "",
    @SerialName("avatarUrl")
    val avatarUrl: String? = null,
)
