package app.payload

import app.sdk.SdkComponents
import app.tasks2.MainThreadExecutor

/** Checks on push messages that the push tasks make. */
object PayloadUtils {
    /**
     * Whether [message] was sent because of an event the app tracked (an event-triggered campaign:
     * its extras carry "moe_event_triggered" as true).
     */
    @JvmStatic
    fun isEventTriggered(message: MainThreadExecutor.PushMessage, sdkInstance: SdkComponents): Boolean =
        message.extras.getString("moe_event_triggered")?.toBoolean() ?: message.extras.getBoolean("moe_event_triggered", false)
}
