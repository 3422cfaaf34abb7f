package com.moengage.pushbase.model

/** The push services a token or payload can come from: Firebase Cloud Messaging and PushKit (the configs' fcm and pushKit). */
enum class PushService {
    FCM,
    PUSH_KIT,
}
