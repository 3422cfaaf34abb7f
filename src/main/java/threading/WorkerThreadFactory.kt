package threading

import android.os.Process
import java.util.concurrent.ThreadFactory

/**
 * Makes the background threads of the resource tracking (kind 1): daemon threads at background
 * priority, so they never keep the process alive.
 */
class WorkerThreadFactory(private val kind: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread({
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            runnable.run()
        }, "resource-references-$kind")
        thread.isDaemon = true
        return thread
    }
}
