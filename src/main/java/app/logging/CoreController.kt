package app.logging

import android.content.Context
import app.logger.RemoteLogHandler
import app.sdk.SdkComponents
import com.moengage.core.internal.model.logging.RemoteLogSource

/** The core module's calls that the debugger makes. */
object CoreController {
    /** Sends the instance's logs to the backend from now on, turned on by [source]. */
    fun updateRemoteLogSource(context: Context, sdkInstance: SdkComponents, source: RemoteLogSource) {
        RemoteLogHandler.enableRemoteLogging(context, sdkInstance, source)
    }
}
