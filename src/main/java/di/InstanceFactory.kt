package di

/** A factory of the dependency graph, under the name these callers use. */
typealias InstanceFactory = inject.Factory<Any>
