package executorimpl

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Runs its tasks one after another, in the order given, on one background thread. */
class SerialTaskExecutor : Executor {
    private val thread = Executors.newSingleThreadExecutor { r -> Thread(r, "serial-task").apply { isDaemon = true } }

    override fun execute(command: Runnable) {
        thread.execute(command)
    }
}
