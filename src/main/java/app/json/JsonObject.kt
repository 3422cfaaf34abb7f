package app.json

/** A JSON object (org.json's), under the name these callers use. */
typealias JsonObject = org.json.JSONObject
