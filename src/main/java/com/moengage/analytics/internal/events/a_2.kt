package com.moengage.analytics.internal.events

import android.content.Context
import app.pending.ResultEmitter
import com.android.billingclient.api.N_2

/** The SDK instance's event handler under the name the analytics tracker and its log texts use. */
internal typealias a_2 = EventHandlerImpl

/**
 * Tracks [action] with [properties] (none when null); [deviceProperties] is told the result (no one
 * when null).
 */
internal fun EventHandlerImpl.d(context: Context, action: String, properties: N_2?, deviceProperties: ResultEmitter?) =
    trackEvent(context, action, properties ?: N_2(), deviceProperties ?: ResultEmitter())
