package app.network2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A successful network response: its body text and headers. */
@Serializable
@SerialName("success")
class SuccessResponse(
    val responseBody: String,
    val headers: Map<String, String>
) : ApiResponse() {
    /** The body under the name its readers use. */
    val data: String get() = responseBody
}
