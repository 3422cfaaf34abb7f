package app.json

import org.json.JSONArray

/** Helpers for org.json values that the plugin's payloads carry. */
object JsonUtils {
    /** The array's items as strings, in order. */
    @JvmStatic
    fun toStringList(array: JSONArray): List<String> = List(array.length()) { array.getString(it) }
}
