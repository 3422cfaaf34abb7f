/*
 * Converts SerializedPayload to and from a three-field structure of query_params, identifiers and
 * frequency_data using kotlinx.serialization. serialize writes the fields in index order and
 * leaves out identifiers when it is null, unless the format asks for defaults. deserialize accepts
 * the fields in any order, records each one it reads as a bit in a mask, and passes that mask with
 * the values to the SerializedPayload constructor.
 */
package app.campaign

import app.identity.Identifiers
import app.identity.IdentifiersSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonObject

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object FrequencyCappingUserActivityPayloadSerializer :
	GeneratedSerializer<SerializedPayload> {

	/**
	 * Indices 0 to 2 fix both the order serialize writes and the numbers deserialize switches on;
	 * only identifiers is flagged optional.
	 */
	override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
			"com.moengage.inapp.internal.model.network.FrequencyCappingUserActivityPayload",
			this,
			3
		)
			.apply {
			addElement("query_params", false)
			addElement("identifiers", true)
			addElement("frequency_data", false)
		}

	/**
	 * Entries line up with the descriptor indices; identifiers gets a nullable serializer so an
	 * explicit null can be decoded.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		val identifiers = IdentifiersSerializer.nullable
		return arrayOf<KSerializer<*>>(JsonObject.serializer(), identifiers, JsonObject.serializer())
	}


	override fun serialize(encoder: Encoder, value: SerializedPayload) {
		val c = encoder.beginStructure(descriptor)
		val serializer = JsonObject.serializer()
		val primaryContent = value.primaryContent
		val separatorStyle = value.r_style
		c.encodeSerializableElement(descriptor, 0, serializer, primaryContent)
		// Example: with r_style null and a format that skips defaults, no identifiers key is
		// written at all.
		if (c.shouldEncodeElementDefault(descriptor, 1) || separatorStyle != null) {
			c.encodeNullableSerializableElement(descriptor, 1, IdentifiersSerializer, separatorStyle)
		}
		c.encodeSerializableElement(descriptor, 2, serializer, value.secondaryContent)
		c.endStructure(descriptor)
	}
    override fun deserialize(decoder: Decoder): SerializedPayload {
        val composite = decoder.beginStructure(descriptor)
        var queryParams: JsonObject? = null
        var identifiers: Identifiers? = null
        var frequencyData: JsonObject? = null
        var reading = true
        var seen = 0
        while (reading) {
            // decodeElementIndex returns -1 once the structure is exhausted; an index above 2 is a
            // key the descriptor does not know, so decoding fails.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> {
                    reading = false
                }

                0 -> {
                    queryParams = composite.decodeSerializableElement(descriptor, 0, JsonObject.serializer(), queryParams)
                    // Bits 1, 2 and 4 mark query_params, identifiers and frequency_data; reading
                    // all three gives seen = 7.
                    seen = seen or 1
                }

                1 -> {
                    identifiers = composite.decodeNullableSerializableElement(descriptor, 1, IdentifiersSerializer, identifiers)
                    seen = seen or 2
                }

                2 -> {
                    frequencyData = composite.decodeSerializableElement(descriptor, 2, JsonObject.serializer(), frequencyData)
                    seen = seen or 4
                }

                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // Fields that were not read stay null and are passed on as null, together with the mask.
        return SerializedPayload(seen, queryParams, identifiers, frequencyData)
    }
}
