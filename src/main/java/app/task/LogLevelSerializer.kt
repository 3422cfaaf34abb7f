package app.task

import org.json.JSONException
import org.json.JSONObject

/** A level's id with its config as JSON text; [parseLevelConfig] reads the text, null when it is no JSON object. */
class LogLevelSerializer(private val id: String, private val configJson: String?) {
    fun levelId(): String = id

    fun parseLevelConfig(): JSONObject? {
        if (configJson.isNullOrEmpty()) return null
        return try {
            JSONObject(configJson)
        } catch (e: JSONException) {
            null
        }
    }
}
