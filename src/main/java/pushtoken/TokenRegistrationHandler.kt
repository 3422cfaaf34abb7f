package pushtoken

import android.content.Context
import androidx.lifecycle.b0_2
import app.network2.SuccessResponse
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import app.utils.CoreUtils
import com.moengage.platform.internal.network.models.RequestType
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import listener.RequestListener

/**
 * Stores a push token that the app hands in, with the service that issued it, and registers it with
 * the SDK backend (the device's registration, v1/sdk/device).
 */
class TokenRegistrationHandler(@JvmField val sdkInstance: SdkComponents) {
    fun registerToken(context: Context?, token: String?, serviceName: String?, listener: RequestListener?) {
        if (context == null || token.isNullOrBlank()) return
        val repository = CrashReporterFactory.getRepository(context, sdkInstance)
        val store = repository.storage.local.accessor.keyValueStore
        store.putString("registration_id", token)
        store.putString("push_service", serviceName ?: "FCM")
        sdkInstance.logger.log { "Core_TokenRegistrationHandler registerToken() : token stored for $serviceName" }
        val uri = CoreUtils.getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/sdk/device").build()
        val builder = CoreUtils.createRequestBuilder(uri, sdkInstance, repository.storage.getRequestAuth(), null, false)
        builder.requestType = RequestType.POST
        builder.jsonBody = JsonObject(mapOf("push_token" to JsonPrimitive(token), "push_service" to JsonPrimitive(serviceName ?: "FCM")))
        val response = b0_2(builder.build(), sdkInstance).x()
        sdkInstance.logger.log { "Core_TokenRegistrationHandler registerToken() : registered: ${response is SuccessResponse}" }
    }
}
