package json

/** kotlinx.serialization's Json, under the name the helpers use. */
typealias Json = kotlinx.serialization.json.Json
