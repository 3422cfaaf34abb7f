package push

import kotlinx.serialization.json.JsonBuilder

/** Sets up a JSON format; [kind] 9 is the stored proactive messages' one, which skips unknown keys. */
class ModuleFactory(private val kind: Int) : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        if (kind == 9) {
            builder.explicitNulls = false
        }
    }
}
