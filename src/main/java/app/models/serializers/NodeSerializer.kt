package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's node (NodeSerializers hands it out), kept in its JSON form. */
object NodeSerializer : KSerializer<JsonObject> by JsonObject.serializer()
