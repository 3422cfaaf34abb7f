package slots

import androidx.compose.runtime.q0_2

/** Finds the nodes that a slot table holds on the way from a group up to the root. */
object SlotNodes {
    /**
     * The data of each node group met from [group] (whose parent is [parent]) up through its
     * ancestors, nearest first; with a [key], only the node groups of that key count.
     */
    @JvmStatic
    fun collect(slots: q0_2, key: Int?, group: Int, parent: Int): List<Any?> {
        val nodes = ArrayList<Any?>()
        var current = group
        var next = parent
        while (current >= 0) {
            if (slots.w(current) && (key == null || slots.L(current) == key)) {
                nodes.add(slots.b(current))
            }
            current = next
            next = if (current >= 0) slots.B(slots.b, current) else -1
        }
        return nodes
    }
}
