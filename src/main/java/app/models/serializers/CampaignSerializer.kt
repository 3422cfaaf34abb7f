package app.models.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** Serializer of a trigger campaign's campaign (CampaignSerializers hands it out), kept in its JSON form. */
object CampaignSerializer : KSerializer<JsonObject> by JsonObject.serializer()
