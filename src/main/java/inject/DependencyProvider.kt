package inject

/** A provider of a dependency of the graph. */
typealias DependencyProvider = Provider<Any>
