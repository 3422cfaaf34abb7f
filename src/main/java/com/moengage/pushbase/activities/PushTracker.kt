package com.moengage.pushbase.activities

import android.app.Activity
import android.os.Bundle

/**
 * The activity that a notification's click opens: it hands the click, with the push's extras, to
 * [clickHandler] (the push module sets it to its notification handler when it starts), then closes.
 */
class PushTracker : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        if (extras != null) {
            clickHandler?.invoke(extras, this)
        }
        finish()
    }

    companion object {
        @JvmStatic
        @Volatile
        var clickHandler: ((Bundle, PushTracker) -> Unit)? = null
    }
}
