package com.moengage.pushbase.internal.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import player.DispatchAdapter

/**
 * The screen that asks the user for the notification permission. The answer goes to its result
 * callback (player.DispatchAdapter), which reports it and finishes the screen; below Android 13
 * no runtime permission exists, so the answer is "granted" at once.
 */
open class PermissionActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            DispatchAdapter(this, 0).onResult(true)
            return
        }
        requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        DispatchAdapter(this, 0).onResult(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }

    private companion object {
        const val REQUEST_CODE = 1
    }
}
