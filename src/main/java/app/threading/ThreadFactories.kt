package app.threading

import app.sdk.SdkComponents
import java.util.concurrent.ThreadFactory

object ThreadFactories {
    /** Names the threads it makes after [name] and the SDK instance. */
    @JvmStatic
    fun newThreadFactory(name: String, sdkInstance: SdkComponents): ThreadFactory =
        threads.ThreadFactories.createThreadFactory(name, sdkInstance)
}
