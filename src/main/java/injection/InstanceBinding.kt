package injection

/** A binding of one given instance: the graph's [inject.InstanceFactory]. */
typealias InstanceBinding = inject.InstanceFactory<Any>
