package com.moengage.pushbase.activities

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.pool.ObjectPools
import app.tasks2.onNotificationClick

/**
 * The activity that a notification's click opens: it hands the click, with the push's extras, to
 * [clickHandler] (the push helper's click: tracked, then handled by the instance's notification
 * handler), then closes, or once the [dialog] that the click opened (a coupon's) goes.
 */
class PushTracker : Activity() {
    /** A dialog that the click opened on this activity. */
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null) {
            clickHandler?.invoke(extras, this)
        }
        if (dialog == null) finish()
    }

    companion object {
        @JvmStatic
        @Volatile
        var clickHandler: ((Bundle, PushTracker) -> Unit)? = { extras, tracker -> ObjectPools.sharedCache.onNotificationClick(extras, tracker) }
    }
}
