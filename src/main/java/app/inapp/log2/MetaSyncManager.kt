package app.inapp.log2

import android.content.Context
import app.sdk.SdkComponents
import app.userstate.SessionEvent
import com.moengage.inapp.internal.model.SyncType

/**
 * Tracks the in-app meta sync of an SDK instance: whether one has run and whether it worked. sync
 * hands the result on to onSuccess (with the context) or onFailure.
 */
class MetaSyncManager(private val sdkInstance: SdkComponents) {
    @Volatile
    var isSyncDone = false
        private set

    @Volatile
    var isSyncSuccess = false
        private set

    fun clear() {
        isSyncDone = false
        isSyncSuccess = false
    }

    /** Whether in-apps can be shown: the sync has run and worked. */
    fun canShowInApp(): Boolean = isSyncDone && isSyncSuccess

    fun sync(
        context: Context,
        type: SyncType,
        data: SessionEvent?,
        onSuccess: (Context) -> Unit,
        onFailure: () -> Unit,
    ) {
        sdkInstance.logger.log { "InApp_MetaSyncManager sync() : $type, $data" }
        try {
            // The sync works while the in-app module is enabled for the instance.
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
}
