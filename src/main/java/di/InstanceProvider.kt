package di

/** A provider of the dependency graph, under the name these callers use. */
typealias InstanceProvider = inject.Provider<*>
