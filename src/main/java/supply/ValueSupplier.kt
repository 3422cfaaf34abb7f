package supply

/** Hands out a value on request (app.transport.ValueSupplierBridge; MultiRoleHolder supplies one per kind). */
interface ValueSupplier {
    fun get(): Any
}
