package app.json

/** A plugin call's JSON payload (org.json's), under the name these callers use. */
typealias ParsedJson = org.json.JSONObject
