/*
 * Writes an Event as JSON text and reads it back, and eventFromJson expects the keys that
 * eventToJson writes.
 */
package app.trigger

import app.sdk.Event
import org.json.JSONObject

// How the triggered campaign store keeps a campaign's last primary event: as JSON text.

internal fun eventToJson(event: Event): String =
    JSONObject()
        .put("name", event.name)
        .put("attributes", JSONObject(event.attributes))
        .put("time", event.time)
        .put("data_point", event.dataPoint)
        .toString()

internal fun eventFromJson(text: String): Event {
    val json = JSONObject(text)
    val attributes = json.getJSONObject("attributes")
    // Each attribute value comes back in the form org.json holds it, through opt.
    return Event(json.getString("name"), attributes.keys().asSequence().associateWith { attributes.opt(it) }).apply {
        time = json.getLong("time")
        // A null dataPoint is never written as a key, and isNull is true for a missing key, so it
        // reads back as null.
        dataPoint = if (json.isNull("data_point")) null else json.getString("data_point")
    }
}
