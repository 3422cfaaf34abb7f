// The push permission's start, under the name that R8 moved into glide's namespace (glide has no such
// class): in the foreground it runs the permission flow (app.tasks.TaskManager) with the caller's
// extras; in the background no screen can be opened. Either way the emitter hears where it ran.
package com.bumptech.glide

import android.content.Context
import android.os.Bundle
import app.pending.ResultEmitter
import app.result.RetryFlag
import app.tasks.TaskManager

object SdkInitLauncher {
    @JvmStatic
    fun launchForeground(context: Context, extras: Bundle, resultEmitter: ResultEmitter) {
        val flowExtras = extras.keySet().associateWith { extras.getString(it).orEmpty() }
        (TaskManager.instance ?: TaskManager()).runWithExtras(context, flowExtras)
        resultEmitter.postSuccess(RetryFlag(true))
    }

    @JvmStatic
    fun launchBackground(context: Context, extras: Bundle, resultEmitter: ResultEmitter) {
        resultEmitter.postSuccess(RetryFlag(false))
    }
}
