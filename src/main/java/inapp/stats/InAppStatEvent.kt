/*
 * Holds one in-app statistics record: a required timestamp written as "t" and campaign ids written
 * as "cids" that default to an empty list, encoded through InAppStatEventSerializer.
 */
package inapp.stats

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = InAppStatEventSerializer::class)
internal data class InAppStatEvent(
    @SerialName("t")
    val timeStamp: String,
    @SerialName("cids")
    val campaignIds: List<String> = emptyList(),
) {

    /**
     * Slot 0 is null because the serializer uses String.serializer() directly; slot 1 builds the
     * list serializer lazily on first use.
     */
    public companion object {
        /**
         * Children serializers for the [InAppStatEvent] class.
         */
        internal val childSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOf(null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) })
    }
}
