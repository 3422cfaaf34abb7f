package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's filter (FilterSerializers hands it out), kept in its JSON form. */
object FilterSerializer : KSerializer<JsonObject> by JsonObject.serializer()
