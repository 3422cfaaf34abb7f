package notifier

/** Told of each change of the SDK's state ([LifecycleEvent]). */
fun interface LifecycleListener {
    fun onEvent(data: LifecycleEvent)
}
