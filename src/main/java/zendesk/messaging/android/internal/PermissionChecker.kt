package zendesk.messaging.android.internal

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Whether taking a picture needs the CAMERA permission first: an app that declares the permission
 * may start the camera only once it is granted. A hidden messaging screen takes no pictures, so it
 * asks for nothing.
 */
class PermissionChecker(private val activity: Activity, private val isHidden: Boolean) {

    fun isPermissionRequired(): Boolean {
        if (isHidden) return false
        val declared = activity.packageManager
            .getPackageInfo(activity.packageName, PackageManager.GET_PERMISSIONS)
            .requestedPermissions.orEmpty()
        return Manifest.permission.CAMERA in declared &&
            ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
    }
}
