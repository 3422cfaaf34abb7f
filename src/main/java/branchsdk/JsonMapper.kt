package branchsdk

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Turns JSON into the maps and lists a method channel sends. */
object JsonMapper {
    /** [json] as a map; nested objects become maps, arrays lists, JSON null null. */
    @JvmStatic
    @Throws(JSONException::class)
    fun toMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            map[key] = toValue(json.get(key))
        }
        return map
    }

    @Throws(JSONException::class)
    private fun toList(array: JSONArray): List<Any?> = (0 until array.length()).map { toValue(array.get(it)) }

    private fun toValue(value: Any?): Any? = when (value) {
        JSONObject.NULL -> null
        is JSONObject -> toMap(value)
        is JSONArray -> toList(value)
        else -> value
    }
}
