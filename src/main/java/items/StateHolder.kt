package items

/** The state that a batch of items is updated with. */
class StateHolder(@JvmField var state: Any?)
