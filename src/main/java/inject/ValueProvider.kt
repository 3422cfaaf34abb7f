package inject

/** A provider whose value callers cast themselves. */
typealias ValueProvider = Provider<*>
