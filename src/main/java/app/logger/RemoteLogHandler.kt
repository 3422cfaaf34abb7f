package app.logger

import android.content.Context
import app.sdk.SdkComponents
import com.moengage.core.internal.model.logging.RemoteLogSource
import java.util.concurrent.ConcurrentHashMap

/** Which instances send their logs to the backend, and what turned that on. */
object RemoteLogHandler {
    val enabledSources = ConcurrentHashMap<String, RemoteLogSource>()

    fun enableRemoteLogging(context: Context, sdkInstance: SdkComponents, source: RemoteLogSource) {
        enabledSources[sdkInstance.instanceConfig.instanceId] = source
        sdkInstance.logger.log { "Core_RemoteLogHandler enableRemoteLogging() : $source" }
    }
}
