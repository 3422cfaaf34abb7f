package app.core.global

/** Log texts of the SDK core, chosen by kind. */
class CoreMessages(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        19 -> "PushBase_10.1.0_PushBaseStateObserver disableSdkState() : the global instance is de-initialised, the SDK is no longer disabled"
        else -> "Core : "
    }
}
