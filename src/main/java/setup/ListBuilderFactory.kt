package setup

import kotlinx.serialization.json.JsonBuilder

/** Sets up the Json builder of request bodies: kind 20 leaves out null values and unknown keys. */
class ListBuilderFactory(val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.explicitNulls = false
    }
}
