package com.moengage.pushbase.listener

import pushtoken.PushToken

/** Hears a push token once one is available. */
fun interface TokenAvailableListener {
    fun a(token: PushToken)
}
