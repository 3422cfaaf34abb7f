package app.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * The generated serializers that AuthErrorSerializer and ErrorDataSerializer hand out: of an
 * authentication error's body and of an error's data. Nothing in the tree shows their fields, so
 * each body is kept whole, as the JSON object it is.
 */
object AuthErrorGenerated : KSerializer<JsonObject> by JsonObject.serializer()

object ErrorDataGenerated : KSerializer<JsonObject> by JsonObject.serializer()
