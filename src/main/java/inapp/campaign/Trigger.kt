/*
 * Holds a campaign's trigger condition as a raw JSONObject with no typed fields.
 */
package inapp.campaign

import org.json.JSONObject

internal data class Trigger(
    val triggerCondition: JSONObject
)
