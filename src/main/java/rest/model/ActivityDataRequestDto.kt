/*
 * Serializable request body that pairs an author with the activity data being reported.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
internal data class ActivityDataRequestDto constructor(
		val author: AuthorDto,
		val activity: ActivityDataDto
)
