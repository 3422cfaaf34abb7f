package com.torvoto.app

import android.app.Application
import app.startup.StartupTask
import kotlinx.datetime.internal.format.l_2

/**
 * The app's Application: initialises the SDK's default instance from the app id in its resources
 * (which registers the SDK's activity callbacks and process lifecycle observer), then adds the
 * Flutter integration's meta.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        l_2.s(this, null)
        StartupTask(this, 4).run()
    }
}
