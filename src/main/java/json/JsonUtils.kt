package json

import org.json.JSONObject

/** JSON helpers. */
object JsonUtils {
    /** [attributes] with each of [metas]' keys added (an attribute of the same name wins). */
    fun appendMeta(attributes: JSONObject, vararg metas: JSONObject): JSONObject {
        val result = JSONObject()
        for (meta in metas) for (key in meta.keys()) result.put(key, meta.get(key))
        for (key in attributes.keys()) result.put(key, attributes.get(key))
        return result
    }
}
