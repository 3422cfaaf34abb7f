package factory

/** The graph's factory of one given instance. */
typealias InstanceFactory = inject.InstanceFactory<*>
