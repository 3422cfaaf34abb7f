/*
 * Converts InAppMetaPayload to and from a four-field structure with kotlinx.serialization.
 * serialize always writes query_params and user_session_attributes, and writes test_data and
 * identifiers only when they are non-null or the format asks for defaults. deserialize reads
 * fields in any order into local variables, marks each one it reads in a bitmask, and uses that
 * mask to reject input missing either required field before building the payload. ModuleState
 * serves as the serializer for the session attributes in both directions.
 */
package app.campaign

import app.identity.Identifiers
import app.identity.IdentifiersSerializer
import app.sdk.ModuleState
import app.sdk.UserSessionAttributes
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
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InAppMetaPayloadSerializer :
    GeneratedSerializer<InAppMetaPayload> {

    /**
     * The false/true flags mark which elements may be absent; test_data and identifiers are
     * optional, the other two are required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moengage.inapp.internal.model.network.InAppMetaPayload",
            this,
            4
        )
            .apply {
                addElement("query_params", false)
                addElement("test_data", true)
                addElement("user_session_attributes", false)
                addElement("identifiers", true)
            }

    /**
     * Order must match the descriptor indices; the two optional fields get nullable serializers so
     * explicit nulls decode.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val a = JsonObject.serializer()
        return arrayOf<KSerializer<*>>(
            a,
            a.nullable,

            ModuleState,
            IdentifiersSerializer.nullable
        )
    }


    override fun serialize(encoder: Encoder, value: InAppMetaPayload) {
        val paramArray = encoder.beginStructure(descriptor)
        val serializerJsonObj = JsonObject.serializer()

        // ---- Query Params ----
        paramArray.encodeSerializableElement(
            descriptor, 0,
            serializerJsonObj, value.queryParams
        )

        // ---- Test Data (Optional) ----
        val testData = value.testData
        // A null testData is dropped from the output unless the format encodes defaults, so
        // readers see the key as absent rather than null.
        if (paramArray.shouldEncodeElementDefault(descriptor, 1) || testData != null) {
            paramArray.encodeNullableSerializableElement(
                descriptor, 1,
                serializerJsonObj, testData
            )
        }

        // ---- User session attributes ----
        paramArray.encodeSerializableElement(
            descriptor, 2,
            ModuleState, value.userSessionAttributes
        )

        // ---- Identifier (Optional) ----
        val identifier = value.identifiers
        // Same rule as test_data: null identifiers are omitted unless defaults are encoded.
        if (paramArray.shouldEncodeElementDefault(descriptor, 3) || identifier != null) {
            paramArray.encodeNullableSerializableElement(
                descriptor,
                3, IdentifiersSerializer, identifier
            )
        }
        paramArray.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): InAppMetaPayload {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var queryParams: JsonObject? = null
        var testData: JsonObject? = null
        var userSessionAttributes: UserSessionAttributes? = null
        var identifiers: Identifiers? = null
        var reading = true
        while (reading) {

            // Returns the next element index present in the input, or -1 when there are none left.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {

                -1 -> {
                    reading = false
                }

                0 -> {
                    queryParams = composite.decodeSerializableElement(descriptor, 0, JsonObject.serializer(), queryParams)
                    // Bits 1, 2, 4 and 8 stand for indices 0 to 3; a full input leaves seen = 15.
                    seen = seen or 1
                }

                1 -> {
                    testData = composite.decodeNullableSerializableElement(descriptor, 1, JsonObject.serializer(), testData)
                    seen = seen or 2
                }

                2 -> {
                    userSessionAttributes = composite.decodeSerializableElement(descriptor, 2, ModuleState, userSessionAttributes)
                    seen = seen or 4
                }

                3 -> {
                    identifiers = composite.decodeNullableSerializableElement(descriptor, 3, IdentifiersSerializer, identifiers)
                    seen = seen or 8
                }

                else -> {
                    // An index outside 0 to 3 means a field the descriptor does not know, so
                    // decoding stops with an error.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // query_params and user_session_attributes are required
        if (5 != (seen and 5)) {
            // Mask 5 covers bits 1 and 4. Example: input with query_params and test_data only
            // gives seen = 3, 3 and 5 = 1, not 5, so this throws and reports
            // user_session_attributes as missing.
            throwMissingFieldException(seen, 5, descriptor)
        }
        // The casts hold because the mask check above proves both required fields were read;
        // absent optional fields stay null.
        return InAppMetaPayload(
            queryParams as JsonObject,
            testData,
            userSessionAttributes as UserSessionAttributes,
            identifiers
        )
    }

}
