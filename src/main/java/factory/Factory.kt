package factory

/** A provider of the dependency graph that builds its instance: the graph's [inject.Factory]. */
typealias Factory = inject.Factory<Any?>
