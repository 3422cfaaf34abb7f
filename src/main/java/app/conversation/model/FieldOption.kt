/*
 * Pairs a name with a label and is encoded and decoded through FieldOptionSerializer.
 */
package app.conversation.model

import kotlinx.serialization.Serializable

@Serializable(with = FieldOptionSerializer::class)
data class FieldOption(
    val name: String,
    val label: String
)
