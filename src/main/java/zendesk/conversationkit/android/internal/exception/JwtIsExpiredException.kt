package zendesk.conversationkit.android.internal.exception

/** The user's JWT has passed its expiry time. */
class JwtIsExpiredException : Exception("The JWT is expired")
