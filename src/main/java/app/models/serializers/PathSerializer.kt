package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's path (PathSerializers hands it out), kept in its JSON form. */
object PathSerializer : KSerializer<JsonObject> by JsonObject.serializer()
