package provider

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory

/** The instance's repository, under the name the blocker uses. */
object CrashReporterProvider {
    @JvmStatic
    fun getCrashReporter(context: Context, sdkInstance: SdkComponents) = CrashReporterFactory.getRepository(context, sdkInstance)
}
