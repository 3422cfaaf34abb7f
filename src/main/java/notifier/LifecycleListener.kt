package notifier

/** Told of each change of the SDK's state ([LifecycleEvent]); the instance's lifecycle notifier tells it through [onEvent]. */
fun interface LifecycleListener : app.lifecycle.LifecycleListener {
    fun onEvent(data: LifecycleEvent)

    override fun onTrackingStateChanged(data: LifecycleEvent) = onEvent(data)
}
