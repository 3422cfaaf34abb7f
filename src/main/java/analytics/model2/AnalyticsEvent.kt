/*
 * Serializable analytics event record: identifying strings, timestamp, language and one nested
 * user action.
 */
package analytics.model2

import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsEvent(
    val buid: String,
    val uuid: String,
    val version: String,
    val channel: String,
    val timestamp: String,
    val language: String,
    val userAction: UserAction,
) {
    companion object
}
