package zendesk.conversationkit.android.internal.user

/**
 * Asks for a new JWT after [cause]. The app registers no source of JWTs with the kit (it logs in
 * with one JWT at a time), so the request fails with [cause].
 */
internal suspend fun newJwtRequest(cause: Exception): String = throw cause
