package pushtoken

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory
import listener.RequestListener

/**
 * Stores a push token that the app hands in, with the service that issued it, and registers it with
 * the SDK backend: the device's registration carries it ([core.sync.CrashReporter.syncDeviceInfo]).
 */
class TokenRegistrationHandler(@JvmField val sdkInstance: SdkComponents) {
    fun registerToken(context: Context?, token: String?, serviceName: String?, listener: RequestListener?) {
        if (context == null || token.isNullOrBlank()) return
        val repository = CrashReporterFactory.getRepository(context, sdkInstance)
        val store = repository.storage.local.accessor.keyValueStore
        store.putString("registration_id", token)
        store.putString("push_service", serviceName ?: "FCM")
        sdkInstance.logger.log { "Core_TokenRegistrationHandler registerToken() : token stored for $serviceName" }
        val registered = repository.syncDeviceInfo(context)
        sdkInstance.logger.log { "Core_TokenRegistrationHandler registerToken() : registered: $registered" }
    }
}
