package json

import kotlinx.serialization.json.JsonBuilder

/** Sets up a Json builder: kind 4 reads stored configs, skipping keys it doesn't know. */
class JsonConfigurer(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        if (kind == 4) builder.isLenient = true
    }
}
