package com.moengage.inapp.internal.activity

import android.app.Activity

/** The activity an in-app that needs its own screen is shown in; [a] is its log tag. */
class MoEInAppActivity : Activity() {
    @JvmField
    val a = "InApp_11.2.0_MoEInAppActivity"
}
