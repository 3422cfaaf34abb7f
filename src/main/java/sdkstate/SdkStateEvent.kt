package sdkstate

/** A change of an instance's SDK state, under the name the start-up runner uses. */
typealias SdkStateEvent = app.lifecycle.LifecycleEvent
