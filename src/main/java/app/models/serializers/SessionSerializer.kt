package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's session (SessionSerializers hands it out), kept in its JSON form. */
object SessionSerializer : KSerializer<JsonObject> by JsonObject.serializer()
