package com.moengage.firebase

import android.os.Bundle
import app.pool.ObjectPools
import app.tasks2.handlePushPayload
import app.tasks2.passPushToken
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The push module's Firebase messaging service; [a_3] is its log tag. A message's data goes to the
 * push helper as the push's payload, and a new token is registered with the SDK.
 */
class MoEFireBaseMessagingService : FirebaseMessagingService() {
    @JvmField
    val a_3 = "FCM_9.2.0_MoEFireBaseMessagingService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val payload = Bundle()
        for ((key, value) in remoteMessage.data) payload.putString(key, value)
        ObjectPools.sharedCache.handlePushPayload(applicationContext, payload)
    }

    override fun onNewToken(token: String) {
        ObjectPools.sharedCache.passPushToken(applicationContext, token)
    }
}
