package app.util3

import android.content.Context
import app.sdk.SdkComponents

/** The query parameters that every request of [sdkInstance] names the app and platform by. */
fun AppUtils.getDefaultParams(context: Context, sdkInstance: SdkComponents): Map<String, Any> = mapOf(
    "app_id" to sdkInstance.instanceConfig.appId,
    "os" to "ANDROID",
)
