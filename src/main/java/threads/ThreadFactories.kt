package threads

import app.sdk.SdkComponents
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes the named threads of an SDK instance's executors, named as app.crash.CrashHandler reads them. */
object ThreadFactories {
    fun createThreadFactory(name: String, sdkInstance: SdkComponents): ThreadFactory {
        val count = AtomicInteger()
        val instanceId = sdkInstance.instanceConfig.instanceId
        return ThreadFactory { runnable -> Thread(runnable, "MoEngage-Instance-$instanceId-$name-${count.incrementAndGet()}") }
    }
}
