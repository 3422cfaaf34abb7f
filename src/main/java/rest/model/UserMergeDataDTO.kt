/*
 * Pairs the surviving app user with a reason string, and both properties are required for
 * serialization.
 */
package rest.model

import kotlinx.serialization.Serializable

@Serializable
public data class UserMergeDataDTO(
    val survivingAppUser: SurvivingAppUserDto,
    val reason: String
)
