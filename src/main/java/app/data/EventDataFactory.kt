package app.data

import kotlinx.serialization.json.JsonBuilder

/** Sets up the Json that reads and writes event data: unknown keys are skipped. */
class EventDataFactory(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
    }
}
