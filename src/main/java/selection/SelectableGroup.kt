package selection

/** A group of items, some of which may be put aside for a while. */
interface SelectableGroup {
    val items: List<*>

    /** Whether the item at [index] is put aside at [nowMs] (elapsed real time). */
    fun isActive(index: Int, nowMs: Long): Boolean
}
