package remotelog

import android.content.Context
import app.core.CoreInstanceProvider
import app.logger.RemoteLogHandler
import app.prefs.PreferenceStore
import app.sdk.SdkComponents
import com.moengage.core.internal.model.logging.RemoteLogSource

/** Turns remote logging on at start-up while a debugger session's log config is still in force. */
object RemoteLogManager {
    @JvmStatic
    fun setup(context: Context, sdkInstance: SdkComponents, source: RemoteLogSource) {
        val preferences = CoreInstanceProvider.getRepository(context, sdkInstance).storage.preferences as PreferenceStore
        val config = preferences.getDebuggerLogConfig()
        if (config.isEnabled && config.expiryTime > System.currentTimeMillis()) {
            RemoteLogHandler.enableRemoteLogging(context, sdkInstance, source)
        }
    }
}
