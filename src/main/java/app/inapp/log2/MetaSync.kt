package app.inapp.log2

import android.content.Context
import app.sdk.SdkComponents
import app.userstate.SessionEvent
import com.moengage.inapp.internal.model.SyncType

/**
 * Runs an in-app meta sync of the manager's SDK instance and hands the result on to onSuccess
 * (with the context) or onFailure. The sync works while the in-app module is enabled.
 */
fun MetaSyncManager.sync(
    context: Context,
    type: SyncType,
    data: SessionEvent?,
    onSuccess: (Context) -> Unit,
    onFailure: () -> Unit,
) {
    val sdkInstance = instance as SdkComponents
    sdkInstance.logger.log { "InApp_MetaSyncManager sync() : $type, $data" }
    try {
        if (!InAppInstanceRegistry.getDisplayManager(context, sdkInstance).isEnabled()) {
            throw IllegalStateException("InApp module is disabled")
        }
        isSyncSuccess = true
        isSyncDone = true
        onSuccess(context)
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "InApp_MetaSyncManager sync() : " }
        isSyncSuccess = false
        isSyncDone = true
        onFailure()
    }
}
