package app.core

import android.content.Context
import app.sdk.SdkComponents
import app.sdk2.CrashReporterFactory

/** The instance's repository, under the name the user data calls use. */
object CoreInstanceProvider {
    @JvmStatic
    fun getRepository(context: Context, sdkInstance: SdkComponents) = CrashReporterFactory.getRepository(context, sdkInstance)

    /** The instance's state kept in memory for the process's life. */
    @JvmStatic
    fun getStateCache(sdkInstance: SdkComponents) = CrashReporterFactory.getCache(sdkInstance)
}
