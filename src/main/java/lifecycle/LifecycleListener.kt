package lifecycle

/**
 * A listener of the SDK's state changes under the name the trigger evaluator's observer uses: its
 * [onStateChanged] is what the instance's notifier calls ([app.lifecycle.LifecycleNotifier]).
 */
interface LifecycleListener : app.lifecycle.LifecycleListener {
    fun onStateChanged(data: LifecycleEvent)

    override fun onTrackingStateChanged(data: LifecycleEvent) = onStateChanged(data)
}
