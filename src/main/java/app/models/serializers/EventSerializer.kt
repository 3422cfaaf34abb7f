package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's event (EventSerializers hands it out), kept in its JSON form. */
object EventSerializer : KSerializer<JsonObject> by JsonObject.serializer()
