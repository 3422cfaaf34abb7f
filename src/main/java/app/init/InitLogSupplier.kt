package app.init

import inapp.ActivityLifecycleHandler

/** The lines logged while an activity's start is handled, selected by [kind]. */
class InitLogSupplier(val handler: ActivityLifecycleHandler, val kind: Int) : () -> Any {
    override fun invoke(): Any = "Core_ActivityLifecycleHandler " + when (kind) {
        1 -> "onStart() : "
        2 -> "onStart() : tracking the app open"
        else -> "onStart() : "
    }
}
