package nodes

/** One entry of a composition's error trace: the node it names (if known) and its group id. */
class NodeEntry(@JvmField val node: Any?, @JvmField val id: Int?)
