package com.moengage.inapp.internal.activity

import android.app.Activity
import android.os.Bundle

/** The activity an in-app that needs its own screen is shown in; [a] is its log tag. */
class MoEInAppActivity : Activity() {
    @JvmField
    val a = "InApp_11.2.0_MoEInAppActivity"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b++
    }

    override fun onDestroy() {
        b--
        super.onDestroy()
    }

    companion object {
        /** How many of these activities exist now. */
        @JvmField
        var b = 0
    }
}
