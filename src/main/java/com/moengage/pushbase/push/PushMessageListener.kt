package com.moengage.pushbase.push

import android.content.Context
import android.os.Bundle
import com.moengage.pushbase.activities.PushTracker

/**
 * The push module's listener of an SDK instance: an app may extend it to take part in how its
 * notifications are built and handled.
 */
open class PushMessageListener {
    /** Told of a notification's click with its payload (custom action); the default does nothing more. */
    open fun a(context: Context, payload: String) {
    }

    /**
     * Told of a click's navigation before the SDK redirects; true when the listener handles the
     * redirection itself, so the SDK does not.
     */
    open fun c(extras: Bundle, pushTracker: PushTracker): Boolean = false

    /** Asked before a notification is shown; false vetoes its display. The default shows it. */
    open fun b(context: Context, payload: Bundle): Boolean = true

    /** Told that a notification to show was received, with its payload; the default does nothing. */
    open fun onNotificationReceived(context: Context, payload: Bundle) {
    }

    /** Told after a notification was posted, with its payload; the default does nothing. */
    open fun onPostNotificationReceived(context: Context, payload: Bundle) {
    }
}
