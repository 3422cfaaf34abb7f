// Stands in for an obfuscated name of kotlinx-coroutines (served): the producer scope of a channel
// flow, which the served library holds under its own name.
package kotlinx.coroutines.channels

typealias m<E> = ProducerScope<E>
