package transportdi

/** A factory of a part of the event transport, built from other providers on each get(). */
interface TransportFactory : TransportProvider
