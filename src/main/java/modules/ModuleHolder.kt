package modules

/** A module of the dependency graph with the value it provides. */
class ModuleHolder(@JvmField val value: Any?)
