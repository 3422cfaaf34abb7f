package app.identity

import kotlinx.serialization.Serializable

/** The user's identities (name to value) that the SDK's requests carry. */
@Serializable(with = IdentifiersSerializer::class)
data class Identifiers(val identities: Map<String, String>)
