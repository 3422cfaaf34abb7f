/*
 * Serializable user action with a category, action and label, plus a nested value.
 */
package analytics.model

import kotlinx.serialization.Serializable

@Serializable
internal data class UserActionDto(
    val category: String,
    val action: String,
    val label: String,
    val value: ValueDto
)
