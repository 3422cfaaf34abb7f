// Stands in for an obfuscated name of compose ui's Modifier.Node (compose-ui, served; its lifecycle
// calls are internal there): a node of a modifier chain, [e] the next node, [L] whether it is
// attached, and the three steps of its detach under the names their callers use.
package androidx.compose.ui

open class k_2 {
    @JvmField
    var e: k_2? = null

    @JvmField
    var L: Boolean = false

    /** Resets the node's state. */
    open fun Z() {}

    /** Tells the node it is about to be detached. */
    open fun b0() {}

    /** Detaches the node. */
    open fun W() {
        L = false
    }
}
