package statelog

/** Log text of applying the SDK state that the app set before initialisation. */
class SdkStateLogMessage(private val kind: Int, private val handler: Any?, private val state: Any?) : functions.LogMessageSupplier {
    override fun invoke(): Any = "Core_SdkStateHandler applySdkState() : state: $state"
}
