package app.conversation.model

import kotlinx.serialization.Serializable

/**
 * The "response_time" object of a wait time update. Nothing reads its fields, so it keeps none.
 */
@Serializable
class ResponseTimeDto
