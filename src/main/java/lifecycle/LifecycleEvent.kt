package lifecycle

/** A change of the SDK's state, under the name the trigger evaluator's observer uses. */
typealias LifecycleEvent = app.lifecycle.LifecycleEvent
