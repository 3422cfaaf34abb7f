package app.identity

/** The body of a request that syncs the user's identities: the identifiers it carries. */
data class IdentityPayload(val identifiers: Identifiers)
