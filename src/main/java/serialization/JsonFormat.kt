package serialization

/** kotlinx.serialization's JSON format. */
typealias JsonFormat = kotlinx.serialization.json.Json
