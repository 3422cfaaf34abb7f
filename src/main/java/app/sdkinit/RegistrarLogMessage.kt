/*
 * Gives the lifecycle registration's log line by kind: registering, registered, failed, or the
 * bare prefix.
 */
package app.sdkinit

/** Log text of the lifecycle registration, by [kind]. */
class RegistrarLogMessage(private val registrar: LifecycleRegistrar, private val kind: Int) : functions.LogMessageSupplier {
    /**
     * Kind 2 yields "failed", and any kind above 2 or below 0 yields the prefix.
     */
    override fun invoke(): Any = when (kind) {
        0 -> "Core_LifecycleRegistrar registerLifecycleCallbacks() : registering"
        1 -> "Core_LifecycleRegistrar registerLifecycleCallbacks() : registered"
        2 -> "Core_LifecycleRegistrar registerLifecycleCallbacks() : failed"
        else -> "Core_LifecycleRegistrar registerLifecycleCallbacks() : "
    }
}
