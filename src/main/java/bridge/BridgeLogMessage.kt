package bridge

import functions.LogMessageSupplier

/** Log text of the Flutter bridge plugin: 1 a call to the Dart side failed. */
class BridgeLogMessage(private val plugin: Any?, private val kind: Int) : LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        1 -> "MoEFlutter_Bridge invokeMethod() : "
        else -> "MoEFlutter_Bridge : "
    }
}
