package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// A network response describing a failed request.
@Serializable
@SerialName("failure")
class FailureResponse(
    @JvmField val errorCode: Int,
    val errorMessage: String,
    val responseHeaders: Map<String, String>
) : ApiResponse() {
    /** The error code and message under the names their readers use. */
    val code: Int get() = errorCode
    val message: String get() = errorMessage
}
