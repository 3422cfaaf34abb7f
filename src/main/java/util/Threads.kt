package util

import android.os.Handler
import android.os.Looper

/** The app's threads. */
object Threads {
    private val main by lazy { Handler(Looper.getMainLooper()) }

    /** A handler on the main thread. */
    @JvmStatic
    fun mainHandler(): Handler = main
}
