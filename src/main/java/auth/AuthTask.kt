package auth

import functions.LogMessageSupplier

/** Log text of a server-driven sync request that a push carries: 12 its type. */
class AuthTask(private val kind: Int, private val owner: Any?, private val value: Any?) : LogMessageSupplier {
    override fun invoke(): Any = "PushBase_StorageHolder processServerDrivenConfig() : sync type: $value"
}
