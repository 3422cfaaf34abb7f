package writers

import app.pushbase.payload
import app.sdk.Event
import config.ConfigMap
import org.json.JSONObject

/**
 * Writes a tracked [event] into the data of the action that tells the observers about it (kind 26):
 * its name, its attributes, its data point (JSONObjects, as the in-app observer's queued task
 * reads them, app.tasks.TaskRunnable kind 1) and its time.
 */
class EventDataWriter(private val event: Event, private val kind: Int) : (ConfigMap) -> Unit {
    override fun invoke(data: ConfigMap) {
        data.put("eventName", event.name)
        data.put("eventAttributes", JSONObject(event.attributes))
        data.put("datapoint", JSONObject(event.payload))
        data.put("time", event.time)
    }
}
