package config

import kotlinx.serialization.json.JsonBuilder

/**
 * Sets up a Json builder; [kind] names the format. Kind 20 is the analytics kit's storage format,
 * which skips keys that it does not know.
 */
class ConfigActions(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
