package injection

/** A binding of the dependency graph that gives its value on get(): the graph's [inject.Provider]. */
typealias BindingProvider = inject.Provider<Any>
