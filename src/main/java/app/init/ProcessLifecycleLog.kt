package app.init

/** The line that [ProcessLifecycleObserver] logs for a lifecycle callback, selected by [kind]. */
class ProcessLifecycleLog(val observer: ProcessLifecycleObserver, val kind: Int) : () -> Any {
    override fun invoke(): Any = "Core_ProcessLifecycleObserver " + when (kind) {
        0 -> "onStop() : "
        1 -> "onCreate() : "
        2 -> "onResume() : "
        3 -> "onPause() : "
        4 -> "onDestroy() : "
        else -> "onStart() : "
    }
}
