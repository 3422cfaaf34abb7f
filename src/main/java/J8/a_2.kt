package J8

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

/**
 * A serializer that SerializerProvider builds anew on each call; its callers don't show the model
 * class, so the value is read and written as a JSON value.
 */
class a_2 : KSerializer<JsonElement> by JsonElement.serializer()
