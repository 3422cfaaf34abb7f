package envswitch

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory

/** When an instance moves to another environment, the data stored for the old one is cleared. */
class EnvironmentSwitchHandler(private val kind: Int) {
    fun handleEnvironmentSwitch(context: Context, sdkInstance: SdkComponents) {
        CrashReporterFactory.getRepository(context, sdkInstance).clearData()
    }
}
