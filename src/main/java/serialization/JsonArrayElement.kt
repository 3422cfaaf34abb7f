package serialization

import org.json.JSONArray

/** A JSON array of plain values, written out as its JSON text. */
class JsonArrayElement(private val elements: List<*>) {
    override fun toString(): String = JSONArray(elements).toString()
}
