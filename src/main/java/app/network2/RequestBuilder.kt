package app.network2

import android.net.Uri
import androidx.lifecycle.b0_2
import com.moengage.platform.internal.network.models.RequestType
import kotlinx.serialization.json.JsonObject

/**
 * Builds a [Request] to [uri]: its headers, JSON body, and the interceptors that run before it is
 * sent ([interceptors]) and after its answer comes ([responseInterceptors]).
 */
class RequestBuilder(val uri: Uri, var requestType: RequestType = RequestType.GET) {
    val headers: MutableMap<String, String> = LinkedHashMap()
    var jsonBody: JsonObject? = null
    val interceptors: MutableList<Any> = ArrayList()
    val responseInterceptors: MutableList<Any> = ArrayList()

    /** The JSON body under the name other callers use. */
    var body: JsonObject?
        get() = jsonBody
        set(value) {
            jsonBody = value
        }

    fun addHeader(name: String, value: String): RequestBuilder = apply { headers[name] = value }

    fun build() = Request(
        requestType, headers.toMap(), jsonBody, "application/json", uri, TIMEOUT_SECONDS, true,
        interceptors + b0_2.NETWORK_CALL + responseInterceptors, true,
    )

    companion object {
        const val TIMEOUT_SECONDS = 10
    }
}
