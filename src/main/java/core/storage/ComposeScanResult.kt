package core.storage

/** A slot table as read: [groupsSize] groups in [groups], their slots in [slots]. */
class ComposeScanResult(val groupsSize: Int, val groups: LongArray, val slots: Array<Any?>)

/** Marks a remembered value that must not be forgotten twice. */
interface ComposeHelpersMarker
