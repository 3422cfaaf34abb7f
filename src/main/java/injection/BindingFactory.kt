package injection

/** A binding of the dependency graph that builds its value: the graph's [inject.Factory]. */
typealias BindingFactory = inject.Factory<Any>
