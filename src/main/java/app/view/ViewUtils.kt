package app.view

import android.content.Context
import app.sdk.SdkComponents

/** Steps around an in-app view. */
object ViewUtils {
    /** Logs that the instance's in-app was dismissed. */
    fun onDismiss(context: Context, sdkInstance: SdkComponents) {
        sdkInstance.logger.log { "InApp_ViewUtils onDismiss() : in-app dismissed" }
    }
}
