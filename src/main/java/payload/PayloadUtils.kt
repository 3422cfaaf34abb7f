package payload

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

object PayloadUtils {
    /** The actions a push carries under "moe_action" (JSON text {"actions": [...]}, as a button's intent holds them); empty when it has none. */
    @JvmStatic
    fun getActions(payload: Bundle): JSONArray {
        val text = payload.getString("moe_action")
        return if (text.isNullOrBlank()) JSONArray() else JSONObject(text).optJSONArray("actions") ?: JSONArray()
    }
}
