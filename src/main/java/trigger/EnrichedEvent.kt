/*
 * An event name with its JSON attributes; hashCode combines both hashes using factor 31.
 */
package trigger

import org.json.JSONObject

data class EnrichedEvent(
    val name: String,
    val attributes: JSONObject,
) {
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + attributes.hashCode()
        return result
    }


}
