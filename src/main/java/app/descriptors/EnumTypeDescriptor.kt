package app.descriptors

/** An enum's descriptor, as the log supplier's descriptor branch reads it: the entries' names, in order. */
class EnumTypeDescriptor(val elementNames: List<String>)
