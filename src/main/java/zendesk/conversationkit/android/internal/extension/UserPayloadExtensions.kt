package zendesk.conversationkit.android.internal.extension

import zendesk.conversationkit.android.internal.user.UserPayload

/**
 * Whether the JWT payload's expiry time (seconds since the epoch) has passed; a payload without
 * one never expires.
 */
fun UserPayload.isExpired(): Boolean {
    val expiry = timestamp ?: return false
    return expiry * 1000 <= System.currentTimeMillis()
}
