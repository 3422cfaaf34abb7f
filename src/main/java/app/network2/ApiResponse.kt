package app.network2

import kotlinx.serialization.Serializable

/** The outcome of a network call: a [SuccessResponse] or a [FailureResponse]. */
@Serializable
sealed class ApiResponse
