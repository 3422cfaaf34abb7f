package zendesk.messaging.android.internal

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The two executors the message log cells share: ioExecutor runs loading work off the main thread
 * and mainExecutor hands its results back to the main thread.
 */
object MessagingExecutors {
    @JvmField
    val ioExecutor: Executor = Executors.newCachedThreadPool()

    @JvmField
    val mainExecutor: Executor = object : Executor {
        private val handler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
        }
    }
}
