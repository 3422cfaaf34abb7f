package app.json

/** A JSON object, under the name request bodies use. */
typealias JsonObjectValue = kotlinx.serialization.json.JsonObject
