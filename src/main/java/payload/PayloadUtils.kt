package payload

import android.os.Bundle
import org.json.JSONArray

object PayloadUtils {
    /** The actions a push carries as JSON text under "moe_action"; empty when it has none. */
    @JvmStatic
    fun getActions(payload: Bundle): JSONArray {
        val text = payload.getString("moe_action")
        return if (text.isNullOrBlank()) JSONArray() else JSONArray(text)
    }
}
