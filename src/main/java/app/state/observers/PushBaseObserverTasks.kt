package app.state.observers

import app.push.PushBaseProcessor
import app.push.core.PushBaseCoreController

/** The push base state observer's deferred work, chosen by kind: 3 the app-open processing, others the app-open sync. */
internal class PushBaseObserverTasks(private val observer: PushBaseStateObserver, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> PushBaseProcessor(observer.sdkInstance, 2).process(observer.context, false)
            else -> PushBaseCoreController.evaluateAppOpenSync(observer.context, observer.sdkInstance)
        }
    }
}
