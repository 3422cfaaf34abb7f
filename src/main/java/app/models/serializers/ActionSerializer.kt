package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's action (ActionSerializers hands it out), kept in its JSON form. */
object ActionSerializer : KSerializer<JsonObject> by JsonObject.serializer()
