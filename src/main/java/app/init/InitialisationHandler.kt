package app.init

import logger.SdkLogger
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The process-wide executor on which the lifecycle transitions run in order (one thread), and the
 * tracking of a library that the app lacks.
 */
class InitialisationHandler : ExecutorService by Executors.newSingleThreadExecutor() {
    companion object {
        private val lastTracked = HashMap<String, Long>()

        /** Logs the missing library once per [cooldown] milliseconds for each message. */
        fun trackMissingLibraryError(exception: Throwable, cooldown: Long) {
            val key = exception.message.orEmpty()
            val now = System.currentTimeMillis()
            synchronized(lastTracked) {
                val last = lastTracked[key]
                if (last != null && now - last < cooldown) return
                lastTracked[key] = now
            }
            SdkLogger.log(1, exception) { "Core_InitialisationHandler trackMissingLibraryError() : $key" }
        }
    }
}
