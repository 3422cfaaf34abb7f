package payload

import android.os.Bundle

/**
 * A push message as the SDK received it: its [payload] extras, its campaign id, the time it was
 * received and how long it stays in the inbox (its expiry, in milliseconds from the epoch).
 */
class NotificationPayload(@JvmField val payload: Bundle) {
    @JvmField
    val campaignId: String = payload.getString("gcm_campaign_id") ?: ""

    @JvmField
    val receivedTime: Long = System.currentTimeMillis()

    @JvmField
    val inboxExpiry: Long = payload.getString("gcm_ttl")?.toLongOrNull()?.let { receivedTime + it * 1000 }
        ?: (receivedTime + 90L * 24 * 60 * 60 * 1000)

    /** The message's tag, from "gcm_msg_tag"; "general" when it has none. */
    @JvmField
    val tag: String = payload.getString("gcm_msg_tag") ?: "general"
}
