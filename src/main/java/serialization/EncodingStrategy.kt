package serialization

/** How a value is written by a serial format: kotlinx-serialization's SerializationStrategy. */
typealias EncodingStrategy = kotlinx.serialization.SerializationStrategy<Any?>
