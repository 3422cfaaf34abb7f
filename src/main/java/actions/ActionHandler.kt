package actions

import android.app.Activity
import app.bundle.MiscFactory
import app.sdk.SdkComponents
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.json.JSONObject
import trigger.EnrichedEvent

/**
 * The SDK's action helper, chosen by kind. Kind 3 (made for an SDK instance) tells whether an
 * event meets a campaign path node's condition.
 */
class ActionHandler private constructor(
    val kind: Int,
    val sdkInstance: SdkComponents,
    val activity: Activity?,
) {
    constructor(sdkInstance: SdkComponents, kind: Int) : this(kind, sdkInstance, null)

    /**
     * True when [event] is the node's event [eventName] and its attributes meet the node's
     * [condition] (a filter object; none or an empty one always meets it).
     */
    fun isBranchConditionMet(event: EnrichedEvent, eventName: String, condition: JSONObject?): Boolean {
        if (event.name != eventName) return false
        if (condition == null || condition.length() == 0) return true
        val filters = Json.parseToJsonElement(condition.toString()).jsonObject
        val attributes = Json.parseToJsonElement(event.attributes.toString()).jsonObject
        return MiscFactory(kind).matchCondition(filters, attributes)
    }
}
