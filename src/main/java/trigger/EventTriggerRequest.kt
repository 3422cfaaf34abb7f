package trigger

import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

/** A request to evaluate an event's triggers: the event, the screen, its identifiers and contexts. */
class EventTriggerRequest(
    val event: TriggerEvent?,
    val screenName: String?,
    val identifiers: JsonObject,
    val contexts: List<String>?,
    val queryParams: QueryParams,
    val campaignContext: CampaignContext?,
) {
    class TriggerEvent(val name: String, val time: Long, val attributes: Any)

    class CampaignContext(val payload: JSONObject)

    /** The request's query parameters, sent as a JSON object. */
    class QueryParams(private val values: JsonObject) {
        fun toJsonObject(): JsonObject = values
    }
}
