package di

/** A factory of the dependency graph that the module classes implement, under the name these callers use. */
typealias Provider = inject.Factory<Any?>
