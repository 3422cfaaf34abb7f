/*
 * Serializable user action: category, action, label and its EventValue.
 */
package analytics.model2

import kotlinx.serialization.Serializable

@Serializable
data class UserAction(
    val category: String,
    val action: String,
    val label: String,
    val value: EventValue,
) {
    companion object
}
