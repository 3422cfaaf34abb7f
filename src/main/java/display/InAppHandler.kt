package display

import android.content.Context
import android.os.Bundle
import app.sdk.SdkComponents
import logger.Logger2

/** The push module's hooks for a notification that a newer one replaces or that is cancelled. */
object InAppHandler {
    /** A stored campaign's notification is replaced by a newer one of the same notification id. */
    @JvmStatic
    fun dismiss() {
        Logger2.log { "PushBase_InAppHandler dismiss() : previous notification replaced" }
    }

    /** The last shown notification was cancelled to show another: its campaign is told as dismissed. */
    @JvmStatic
    fun onNotificationCancelled(sdkInstance: SdkComponents, context: Context, payload: Bundle) {
        sdkInstance.logger.log { "PushBase_InAppHandler onNotificationCancelled() : ${payload.getString("gcm_campaign_id")}" }
    }
}
