package app.state.observers

/** Log texts of the push base's state observer, chosen by kind. */
class PushBaseObserverMessages(private val observer: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any = "PushBase_10.1.0_PushBaseStateObserver " + when (kind) {
        0 -> "onAppStateChanged() : "
        1 -> "onUserEvent() : "
        2 -> "onTrackingStateChanged() : "
        3 -> "disableSdkState() : "
        else -> "disableSdkState() : failed"
    }
}
