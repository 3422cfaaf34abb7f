/*
 * Holds the serializable meta of a report batch under snake_case JSON names. Pending entries and
 * integrations are stored as JSON trees, and the secondary constructor lets callers pass plain
 * lists and maps instead. The private toJson turns those into trees first.
 */
package report

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** A report batch's meta data: its id and number, when it was made, the session and what the app integrates. */
@Serializable
class BatchMeta(
    @SerialName("batch_id") val batchId: String,
    @SerialName("request_time") val requestTime: String,
    @SerialName("batch_number") val batchNumber: Long,
    @SerialName("traffic_sources") val trafficSources: List<TrafficSourceData>,
    @SerialName("session") val sessionInfo: SessionInfo?,
    @SerialName("preferences") val preferenceFlags: privacy.PreferenceFlags?,
    @SerialName("integrated_modules") val integratedModules: Map<String, String>?,
    @SerialName("pending_entries") val pendingEntries: JsonElement?,
    @SerialName("integrations") val integrationData: JsonElement?,
) {
    /**
     * A null list or map stays null; otherwise toJson converts it, so mapOf("a" to listOf(1,
     * true)) becomes the object {"a":[1,true]}.
     */
    constructor(
        batchId: String,
        requestTime: String,
        batchNumber: Long,
        trafficSources: List<TrafficSourceData>,
        sessionInfo: SessionInfo?,
        preferenceFlags: privacy.PreferenceFlags?,
        integratedModules: Map<String, String>?,
        pendingEntries: List<*>?,
        integrationData: Map<*, *>?,
    ) : this(
        batchId, requestTime, batchNumber, trafficSources, sessionInfo, preferenceFlags, integratedModules,
        pendingEntries?.let { toJson(it) }, integrationData?.let { toJson(it) },
    )

    companion object {
        // Recurses through maps and iterables. Map keys become their toString, so keys 1 and "1"
        // both become "1" and associate keeps the later one. Values that are not null, JSON, a
        // number or a boolean become JSON strings of their toString.
        private fun toJson(value: Any?): JsonElement = when (value) {
            null -> JsonNull
            is JsonElement -> value
            is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
            is Iterable<*> -> JsonArray(value.map { toJson(it) })
            is Number -> JsonPrimitive(value)
            is Boolean -> JsonPrimitive(value)
            else -> JsonPrimitive(value.toString())
        }
    }
}
