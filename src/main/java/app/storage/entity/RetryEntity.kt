/*
 * A plain class, so instances compare by identity; it holds a retry's name, reason, count and
 * time.
 */
package app.storage.entity

class RetryEntity(
    val name: String,
    val retryReason: String,
    val retryCount: Int,
    @JvmField val time: Long
)
