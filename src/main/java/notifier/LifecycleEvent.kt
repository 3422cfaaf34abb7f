package notifier

/** A change of the SDK's state, under the name the debugger's observer uses. */
typealias LifecycleEvent = app.lifecycle.LifecycleEvent
