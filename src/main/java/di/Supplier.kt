package di

/** A provider that a factory of the dependency graph takes its input from, under the name these callers use. */
typealias Supplier = inject.Provider<*>
