package json

/** kotlinx.serialization's JSON object under its short name here. */
typealias JsonObject = kotlinx.serialization.json.JsonObject

/** kotlinx.serialization's JSON element under its short name here. */
typealias JsonElement = kotlinx.serialization.json.JsonElement
