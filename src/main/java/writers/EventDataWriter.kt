package writers

import app.json.JsonConverter
import app.pushbase.payload
import app.sdk.Event
import config.ConfigMap
import org.json.JSONObject

/**
 * Writes a tracked [event] into the data of the action that tells the observers about it (kind 26):
 * its name, its attributes, its data point and its time, as the action notifier reads them.
 */
class EventDataWriter(private val event: Event, private val kind: Int) : (ConfigMap) -> Unit {
    override fun invoke(data: ConfigMap) {
        data.put("eventName", event.name)
        data.put("eventAttributes", JsonConverter.toJsonObject(JSONObject(event.attributes)))
        data.put("datapoint", JsonConverter.toJsonObject(JSONObject(event.payload)))
        data.put("time", event.time)
    }
}
