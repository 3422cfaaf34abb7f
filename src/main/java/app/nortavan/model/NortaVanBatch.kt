/*
 * Groups events under one campaign together with its attributes and an optional path object,
 * serialized by NortaVanBatchSerializer. Only slot 2 of the companion table, the serializer for
 * the events list, is built lazily.
 */
package app.nortavan.model

import app.tasks2.DispatchingFunction0
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable(with = NortaVanBatchSerializer::class)
internal data class NortaVanBatch(
    val campaignId: String,
    val campaignAttributes: JsonObject,
    val events: List<NortaVanEvent>,
    val campaignPath: JsonObject? = null
) {
    @Suppress("UNCHECKED_CAST")
    companion object {
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null, null, lazy(
                LazyThreadSafetyMode.PUBLICATION,
                DispatchingFunction0(21)
            ) as Lazy<KSerializer<*>>, null
        )
    }
}
