package listener

import functions.LogMessageSupplier

/** Log text of the app's push listener being asked about a notification, by [kind]. */
class PushListenerLog(private val listener: Any?, private val kind: Int) : LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        0 -> "PushBase_PushMessageListener onNotificationCleared() : "
        3 -> "PushBase_PushMessageListener onNotificationReceived() : "
        else -> "PushBase_PushMessageListener : "
    }
}
