/*
 * Holds an install's referrer details: store, referrer string, timestamps in seconds, and
 * click-through flag. The server-side times are internal and may be null.
 */
package install.referrer

data class InstallReferrerResult internal constructor(
    val appStore: String?,
    val installBeginTimestampSeconds: Long,
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,

    internal val installBeginTimestampServerSeconds: Long?,
    internal val referrerClickTimestampServerSeconds: Long?,

    val isClickThrough: Boolean
)
