package com.moengage.pushbase.internal

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

/**
 * The service a notification's delete intent starts: on ACTION_NOTIFICATION_CLEARED it hands the
 * push's extras to [clearedHandler] (the push module sets it to its notification handler when it
 * starts), then stops.
 */
class MoEPushWorker : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val extras = intent?.extras
        if (intent?.action == ACTION_NOTIFICATION_CLEARED && extras != null) {
            clearedHandler?.invoke(this, extras)
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_NOTIFICATION_CLEARED = "ACTION_NOTIFICATION_CLEARED"

        @JvmStatic
        @Volatile
        var clearedHandler: ((android.content.Context, Bundle) -> Unit)? = null
    }
}
