package messages

import com.moengage.pushbase.internal.activity.PermissionActivity

/** Log text of the notification permission screen, by [type]: 7 granted, 8 denied, 9 finishing, 10 failed. */
class PermissionLogMessage(private val activity: PermissionActivity, private val type: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (type) {
        7 -> "PushBase_PermissionActivity onResult() : Permission granted."
        8 -> "PushBase_PermissionActivity onResult() : Permission denied."
        9 -> "PushBase_PermissionActivity onResult() : finishing ${activity.javaClass.simpleName}"
        else -> "PushBase_PermissionActivity onResult() : "
    }
}
