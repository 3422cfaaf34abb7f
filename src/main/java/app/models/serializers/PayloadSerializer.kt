package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's payload (PayloadSerializers hands it out), kept in its JSON form. */
object PayloadSerializer : KSerializer<JsonObject> by JsonObject.serializer()
