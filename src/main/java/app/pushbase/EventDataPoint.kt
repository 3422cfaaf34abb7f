package app.pushbase

import app.events3.buildActionEvent
import app.json.JsonConverter
import app.sdk.Event
import org.json.JSONObject

/** When the event was tracked, under the name the logout's storage step reads it by. */
internal val Event.timestamp: Long get() = time

/** The event's data point as JSON text: the tracked one, else built from its name and attributes. */
internal val Event.payload: String
    get() = dataPoint ?: buildActionEvent(name, JsonConverter.toJsonObject(JSONObject(attributes))).toString()
