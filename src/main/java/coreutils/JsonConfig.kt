package coreutils

import kotlinx.serialization.json.Json

/** The JSON settings that the in-app module stores its data with. */
object JsonConfig {
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
    }
}
