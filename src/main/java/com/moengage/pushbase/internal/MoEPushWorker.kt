package com.moengage.pushbase.internal

import android.app.Service
import android.content.Intent
import android.os.IBinder
import logger.Logger2

/** Hears a notification's removal from the drawer (ACTION_NOTIFICATION_CLEARED) with its payload. */
class MoEPushWorker : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == "ACTION_NOTIFICATION_CLEARED") {
            val campaignId = intent.extras?.getString("gcm_campaign_id")
            Logger2.log { "PushBase_MoEPushWorker onStartCommand() : notification cleared, campaign: $campaignId" }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
