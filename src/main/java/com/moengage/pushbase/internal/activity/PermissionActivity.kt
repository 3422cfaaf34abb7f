package com.moengage.pushbase.internal.activity

import android.app.Activity

/**
 * The screen that asks the user for the notification permission; its result callback
 * (player.DispatchAdapter) reports the answer and finishes it.
 */
open class PermissionActivity : Activity()
