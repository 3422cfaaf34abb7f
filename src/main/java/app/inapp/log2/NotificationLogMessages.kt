package app.inapp.log2

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** Holds the executor that delayed in-app displays are scheduled on. */
object NotificationLogMessages {
    val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
}
