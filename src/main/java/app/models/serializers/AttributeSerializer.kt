package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's attribute (AttributeSerializers hands it out), kept in its JSON form. */
object AttributeSerializer : KSerializer<JsonObject> by JsonObject.serializer()
