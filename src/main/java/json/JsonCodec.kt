package json

/** A format that writes values as text and reads them back: kotlinx-serialization's StringFormat. */
typealias JsonCodec = kotlinx.serialization.StringFormat
