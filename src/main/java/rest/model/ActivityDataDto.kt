/*
 * Carries one type string and is serializable through kotlinx.serialization.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivityDataDto(
  val type: String,
)
