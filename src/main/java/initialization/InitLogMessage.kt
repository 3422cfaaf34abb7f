package initialization

import functions.LogMessageSupplier

/** Log text of an instance's initialisation: 24 the lifecycle registration failed. */
class InitLogMessage(private val initializer: Any?, private val kind: Int) : LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        24 -> "Core_SdkInitializer initialiseSdk() : registering the lifecycle callbacks failed"
        else -> "Core_SdkInitializer initialiseSdk() : "
    }
}
