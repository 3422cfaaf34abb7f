package app.tasks2

import android.content.Context
import android.os.Bundle
import app.lifecycle.PermissionLogMessage
import app.logging.Logger
import app.sdk.SdkComponents
import java.util.concurrent.ConcurrentHashMap

/**
 * The push module's helpers for one SDK instance, chosen by [kind]: 2 its push permission handler,
 * 3 its reader of push messages.
 */
class MainThreadExecutor(val sdkInstance: SdkComponents, val kind: Int) {

    /** A push message as its extras ([extras]) carry it: [payload] is its campaign id ("" without one). */
    class PushMessage(@JvmField val payload: String, @JvmField val extras: Bundle)

    /** Reads the campaign of a push message's extras ([bundle]). */
    fun fetchPayload(bundle: Bundle): PushMessage = PushMessage(bundle.getString("gcm_campaign_id") ?: "", bundle)

    /**
     * Records that the push permission is now [isGranted] for this instance (asked from [source],
     * with [payload] the extras of the request, if any); [shouldTriggerSync] tells whether the new
     * state is to go to the server with the next sync.
     */
    fun updatePermissionStateIfRequired(
        context: Context?,
        isGranted: Boolean,
        source: String,
        payload: Bundle?,
        shouldTriggerSync: Boolean = true,
    ) {
        Logger.log(sdkInstance.logger, 0, null, null, PermissionLogMessage(shouldTriggerSync, source), 7)
        permissionStates[sdkInstance.instanceId] = PermissionState(isGranted, source, shouldTriggerSync)
    }

    /** The push permission state an instance last recorded, whether it asked for a sync of it. */
    data class PermissionState(val isGranted: Boolean, val source: String, val pendingSync: Boolean)

    companion object {
        /** The permission state each SDK instance (by id) last recorded. */
        @JvmField
        val permissionStates: MutableMap<String, PermissionState> = ConcurrentHashMap()

        /**
         * [updatePermissionStateIfRequired] in its defaults form: bit 16 of [mask] leaves
         * shouldTriggerSync at its default.
         */
        @JvmStatic
        fun handleResult(
            executor: MainThreadExecutor,
            context: Context?,
            isGranted: Boolean,
            source: String,
            payload: Bundle?,
            shouldTriggerSync: Boolean,
            mask: Int,
        ) = if (mask and 16 != 0) {
            executor.updatePermissionStateIfRequired(context, isGranted, source, payload)
        } else {
            executor.updatePermissionStateIfRequired(context, isGranted, source, payload, shouldTriggerSync)
        }
    }
}
