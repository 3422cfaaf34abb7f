package identity

/** The user's unique id and identities, with the identities they replaced. */
data class UserIdentifiers(val uid: String?, val identities: Map<String, Any>?, val previousIdentities: Map<String, Any>?)
