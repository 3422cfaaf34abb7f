/*
 * Converts InAppMetaResponse to and from a four-field structure of campaigns, sync_interval,
 * min_delay_btw_inapps and fc_settings. Only min_delay_btw_inapps is required; on decode the
 * others fall back to an empty array, -1 and null when absent. serialize mirrors those fallbacks
 * by skipping any field that still equals its default unless the format asks for defaults, so a
 * round trip through a format that skips defaults reproduces the same object. deserialize reads
 * fields in any order and tracks presence with a bitmask.
 */
package app.campaign

import app.midavik.MidaVikSettings
import app.midavik.MidaVikSettingsSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonArray

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object InAppMetaResponseSerializer :
    GeneratedSerializer<InAppMetaResponse> {

    /**
     * Only index 2 is flagged non-optional, which is why the mask check after decoding tests bit 4
     * alone.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.moengage.inapp.internal.model.network.InAppMetaResponse",
            this,
            4
        ).apply {
            addElement("campaigns", true)
            addElement("sync_interval", true)
            addElement("min_delay_btw_inapps", false)
            addElement("fc_settings", true)
        }


    /**
     * Both longs use Long.serializer(); fc_settings is nullable so an explicit null decodes.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(
            JsonArray.serializer(),
            Long.serializer(),
            Long.serializer(),
            MidaVikSettingsSerializer.nullable
        )
    }

   

    override fun deserialize(decoder: Decoder): InAppMetaResponse {
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var campaigns: JsonArray? = null
        var syncInterval = 0L
        var globalDelay = 0L
        var settings: MidaVikSettings? = null
        var reading = true
        while (reading) {

            // Returns the next present element index, or -1 once every field has been read.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {

                -1 -> {
                    reading = false
                }

                0 -> {
                    campaigns = composite.decodeSerializableElement(descriptor, 0, JsonArray.serializer(), campaigns)
                    seen = seen or 1
                }

                1 -> {
                    syncInterval = composite.decodeLongElement(descriptor, 1)
                    // Bits 1, 2, 4 and 8 mark indices 0 to 3 as present; the values read stay in
                    // locals until the object is built.
                    seen = seen or 2
                }

                2 -> {
                    globalDelay = composite.decodeLongElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    settings = composite.decodeNullableSerializableElement(descriptor, 3, MidaVikSettingsSerializer, settings)
                    seen = seen or 8
                }

                else -> {
                    // Any index above 3 is a field the descriptor does not know, so decoding
                    // fails.
                    throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // min_delay_btw_inapps is required
        if (4 != (seen and 4)) {
            // Example: input carrying only campaigns and sync_interval gives seen = 3, and 3 and 4
            // = 0, not 4, so this throws for min_delay_btw_inapps.
            throwMissingFieldException(seen, 4, descriptor)
        }
        // Example: input with only min_delay_btw_inapps = 5 gives seen = 4, producing an empty
        // campaign array, syncInterval -1, globalDelay 5 and null settings.
        return InAppMetaResponse(
            if ((seen and 1) == 0) JsonArray(ArrayList()) else campaigns as JsonArray,
            if ((seen and 2) == 0) -1L else syncInterval,
            globalDelay,
            if ((seen and 8) == 0) null else settings
        )
    }


    /**
     * Writes fields in descriptor order; each optional one is compared against the same default
     * that deserialize fills in.
     */
    override fun serialize(encoder: Encoder, value: InAppMetaResponse) {
        val paramArray = encoder.beginStructure(descriptor)

        // ---- Campaigns (skipped when empty unless defaults are encoded) ----
        if (paramArray.shouldEncodeElementDefault(descriptor, 0) ||
            value.campaigns != JsonArray(ArrayList())
        ) {
            paramArray.encodeSerializableElement(
                descriptor, 0,

                JsonArray.serializer(),
                value.campaigns
            )
        }


        // ---- Sync Interval (skipped when -1 unless defaults are encoded) ----
        if (paramArray.shouldEncodeElementDefault(descriptor, 1) || value.syncInterval != -1L) {
            // A syncInterval of -1 is left out, so decoding it again restores -1 through the
            // missing-field default.
            paramArray.encodeLongElement(descriptor, 1, value.syncInterval)
        }


        // ---- Min Delay Between InApps ----
        paramArray.encodeLongElement(descriptor, 2, value.globalDelay)

        // ---- Frequency Capping Settings (Optional) ----
        val campaigns = value.frequencyCappingSettings
        // Null settings are omitted unless defaults are encoded, matching the null fallback in
        // deserialize.
        if (paramArray.shouldEncodeElementDefault(descriptor, 3) || campaigns != null) {
            paramArray.encodeNullableSerializableElement(descriptor, 3, MidaVikSettingsSerializer, campaigns)
        }

        paramArray.endStructure(descriptor)
    }
}
