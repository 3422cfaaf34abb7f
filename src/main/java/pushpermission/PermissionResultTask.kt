package pushpermission

import app.auth.ResizeInProgressAction
import logger.Logger2

/** Reports the notification permission's answer ([isGranted]) off the main thread, as the push listener's log line. */
class PermissionResultTask(@JvmField val isGranted: Boolean) : Runnable {
    override fun run() {
        Logger2.log(null, 0, null, null, ResizeInProgressAction(this, isGranted, 1), 1)
    }
}
