package com.moengage.firebase

import com.google.firebase.messaging.FirebaseMessagingService

/** The push module's Firebase messaging service; [a_3] is its log tag. */
class MoEFireBaseMessagingService : FirebaseMessagingService() {
    @JvmField
    val a_3 = "FCM_9.2.0_MoEFireBaseMessagingService"
}
