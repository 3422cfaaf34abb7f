package app.core

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory

/** The instance's repository, under the name the user data calls use. */
object CoreInstanceProvider {
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents) = CrashReporterFactory.getRepository(context, sdkInstance)

    @JvmStatic
    fun getStateCache(sdkInstance: SdkComponents) = CrashReporterFactory.getCache(sdkInstance)
}
