// Stand in for obfuscated names of compose ui's layout node (internal in compose-ui, served): [A_2]
// a layout node with its modifier chain [V] (whose [Chain.e] is the head node, an [l0_2]), [c0]
// whether it is deactivated, and its release (z), attachment check (u) and detach (s); it takes the
// served ComposeNodeLifecycleCallback's calls.
package androidx.compose.ui.node

import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.ui.k_2

class l0_2 : k_2()

class A_2 : ComposeNodeLifecycleCallback {
    class Chain {
        @JvmField
        var e: Any? = l0_2()
    }

    @JvmField
    val V = Chain()

    @JvmField
    var c0: Boolean = false

    private var attached = true

    fun u(): Boolean = attached

    fun s() {
        attached = false
    }

    fun z() = onRelease()

    override fun onReuse() {
        c0 = false
    }

    override fun onDeactivate() {
        c0 = true
    }

    override fun onRelease() {
        s()
    }
}
