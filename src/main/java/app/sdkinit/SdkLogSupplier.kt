package app.sdkinit

import functions.LogMessageSupplier

/** The log lines of the process lifecycle observer's removal; [kind] says which step. */
class SdkLogSupplier(val kind: Int) : LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        24 -> "Core_SdkBootstrap removeProcessObserver() : "
        25 -> "Core_SdkBootstrap removeProcessObserver() : more than one instance is set up, the observer stays"
        else -> "Core_SdkBootstrap removeProcessObserver() : removing the process lifecycle observer"
    }
}
