/*
 * Holds a tracked event's name, the properties that were kept and the keys of the properties that
 * were dropped.
 */
package app.results

internal data class TrackEventResult(
    val eventName: String,
    val acceptedProperties: Map<String, Any?>,
    val droppedPropertyKeys: List<String>
)
