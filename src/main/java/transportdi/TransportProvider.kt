package transportdi

/** A provider of a part of the event transport: the graph's [inject.Provider]. */
typealias TransportProvider = inject.Provider<Any>
