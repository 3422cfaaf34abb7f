/*
 * Forwards the result of permission request code 1001 to a stored pending Flutter result as a
 * boolean, answering it once and then clearing it.
 */
package flutter.permissions

import android.app.Activity
import android.content.pm.PackageManager
import app.conversation.dispatch.PendingResult
import io.flutter.plugin.common.PluginRegistry

class PermissionResultListener : PluginRegistry.RequestPermissionsResultListener {

    var pendingResult: PendingResult? = null
    var activity: Activity? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Boolean {
        if (requestCode == 1001) {
            val pendingResult = this.pendingResult
            if (pendingResult != null) {
                // Only the first grant result counts, so an empty array gives false.
                val granted = grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED
                pendingResult.result.success(granted)
                this.pendingResult = null
                return true
            }
        }
        // Returning false leaves the event to other listeners.
        return false
    }
}
