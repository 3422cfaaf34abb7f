package models

import payloads.PushPayload

/** A push clicked or redirected, as it goes to the Dart side. */
class PushEvent(@JvmField val payload: PushPayload) {
    @JvmField
    val eventType = "onPushClick"
}
