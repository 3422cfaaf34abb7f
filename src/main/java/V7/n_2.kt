package V7

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/**
 * The element serializer of a list that SerializerProvider builds; its callers don't show the
 * element's model class, so each element is read and written as a JSON value.
 */
object n_2 {
    @JvmField
    val a: KSerializer<JsonElement> = JsonElement.serializer()
}
