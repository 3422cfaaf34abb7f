package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs integration-error reports on the main thread, where a thrown error reaches the app. */
object DebugExecutor {
    private val executor = Executor { Handler(Looper.getMainLooper()).post(it) }

    @JvmStatic
    fun getExecutor(): Executor = executor
}
