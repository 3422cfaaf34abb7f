/*
 * Gives an initialisation step's log line by kind: 0, 2, 3 and 4 each have a fixed text, and
 * anything else gives the method prefix.
 */
package app.sdkinit

/** Log text of an instance's initialisation steps, by [kind]. */
class InitialisationLogMessage(private val initializer: SdkInitializer, private val kind: Int) : functions.LogMessageSupplier {
    /**
     * Kind 1 is not listed, so it falls through to the bare prefix.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "Core_SdkInitializer initialiseSdk() : configuration checks passed"
        2 -> "Core_SdkInitializer initialiseSdk() : initialising components"
        3 -> "Core_SdkInitializer initialiseSdk() : loading modules"
        4 -> "Core_SdkInitializer initialiseSdk() : loading modules failed"
        else -> "Core_SdkInitializer initialiseSdk() : "
    }
}
