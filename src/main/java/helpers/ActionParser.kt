package helpers

import android.os.Bundle
import com.moengage.pushbase.model.action.NavigationAction
import org.json.JSONObject

/** Reads a push's action from its JSON; [kind] tells the parsers of the actions' callers apart. */
class ActionParser(private val kind: Int) {
    /**
     * A "navigate" action becomes a [NavigationAction] with its type, value and key-value pairs;
     * any other action is given back as its JSON.
     */
    fun parse(json: JSONObject): Any {
        val name = json.optString("name")
        if (name != "navigate") {
            return json
        }
        val pairs = json.optJSONObject("kvPairs")
        val bundle = pairs?.let { source ->
            Bundle().apply { source.keys().forEach { key -> putString(key, source.optString(key)) } }
        }
        return NavigationAction(name, json.optString("type"), json.optString("value"), bundle)
    }
}
