// Stands in for an obfuscated name of compose ui's pointer input (served; its hit path nodes are
// internal): a node of the hit path, its modifier node's state ([d], [NodeState.L]: attached), the
// pointer ids it tracks ([e], a long list) and its children. [s] dispatches an event to the children
// (true when one handled it), [Q] cancels them and [L] drops the children whose node is detached.
package androidx.compose.ui.input.pointer

import androidx.collection.o_2
import androidx.collection.v_2
import androidx.compose.runtime.collection.e_2
import androidx.compose.ui.layout.g_2
import pointer.PointerEventBatch

open class f_2(@JvmField val d: NodeState) {
    @JvmField
    val e = v_2(16)

    @JvmField
    val children = e_2<f_2>(arrayOfNulls(16))

    open fun s(changes: o_2, coordinates: g_2, event: PointerEventBatch, isInBounds: Boolean): Boolean {
        var dispatched = false
        for (i in 0 until children.c) {
            dispatched = children.a[i]!!.s(changes, coordinates, event, isInBounds) || dispatched
        }
        return dispatched
    }

    open fun Q() {
        for (i in 0 until children.c) children.a[i]!!.Q()
    }

    fun L() {
        var i = 0
        while (i < children.c) {
            val child = children.a[i]!!
            if (!child.d.L) {
                child.Q()
                children.j(child)
            } else {
                child.L()
                i++
            }
        }
    }

    class NodeState {
        @JvmField
        var L: Boolean = true
    }
}
