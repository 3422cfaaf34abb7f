package proactive.model

import kotlinx.serialization.Serializable

/**
 * ProactiveMessaging Path Model
 */
@Serializable(with = PathSerializer::class)
data class Path2(
    val pathId: String,
    val zrlVersion: String,
    val condition: Condition
)
