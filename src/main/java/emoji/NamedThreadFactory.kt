package emoji

import android.os.Process
import java.util.concurrent.ThreadFactory

/** Makes threads named [name] that run at the Android thread priority [priority]. */
class NamedThreadFactory(private val name: String, private val priority: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread({
        Process.setThreadPriority(priority)
        runnable.run()
    }, name)
}
