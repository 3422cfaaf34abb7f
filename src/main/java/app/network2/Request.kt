package app.network2

import android.net.Uri
import com.moengage.platform.internal.network.models.RequestType
import kotlinx.serialization.json.JsonObject

// A Communication request that is sent out.
data class Request(
    val requestType: RequestType,
    val headers: Map<String, String>,
    val requestBody: JsonObject?,
    val contentType: String,
    val uri: Uri,
    val timeOut: Int,
    val shouldLogRequest: Boolean,
    val interceptors: List<Any>,
    val shouldCloseConnectionAfterRequest: Boolean
) {
    /** Whether the chain logs this request's steps, under the name the chain reads. */
    val shouldLog: Boolean get() = shouldLogRequest
}
