package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A network response describing a failed request.
@Serializable
@SerialName("failure")
class FailureResponse(
    val errorCode: Int,
    val errorMessage: String,
    val responseHeaders: Map<String, String>
) : ApiResponse()
