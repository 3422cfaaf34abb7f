package com.mixpanel.android.sessionreplay

import V6.d_2
import android.content.Context
import com.mixpanel.android.norlavo.MPNorlaVoInstance
import com.mixpanel.android.sessionreplay.logging.LogLevel
import com.mixpanel.android.sessionreplay.logging.Logger

/** Sets the recorder up. */
internal object c_2 {
    /**
     * Creates the recorder for project [token] and user [distinctId], publishes it as k_2.b (a
     * recorder set up before is stopped) and starts it; it records at once when the config says so.
     */
    fun a(context: Context, token: String, distinctId: String, config: d_2): k_2 {
        Logger.level = if (config.enableLogging) LogLevel.DEBUG else null
        k_2.b?.f()
        val handle = k_2(MPNorlaVoInstance(context.applicationContext, token, distinctId, config))
        k_2.b = handle
        handle.instance.initialize()
        return handle
    }
}
