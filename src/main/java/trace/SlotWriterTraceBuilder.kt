package trace

import nodes.NodeEntry
import tracingbuilder.SourceTraceBuilder

/** A source trace of the groups of a slot writer (compose runtime's): each group's key and data offset, as trace entries. */
class SlotWriterTraceBuilder(val writer: androidx.compose.runtime.q0_2) : SourceTraceBuilder {
    override val entries = ArrayList<Any?>()

    override fun addGroup(group: Any?, dataOffset: Any?) {
        entries.add(NodeEntry(group, dataOffset as Int?))
    }
}
