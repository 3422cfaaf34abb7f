/*
 * One node of a campaign's event path: event name, optional attribute filter, types, match flag
 * and ordered successor nodes.
 */
package trigger

import com.moengage.trigger.evaluator.internal.models.EventType
import com.moengage.trigger.evaluator.internal.models.NodeType
import java.util.LinkedHashSet
import org.json.JSONObject

data class EventNode(
    val eventName: String,
    val eventAttribute: JSONObject?,
    val eventType: EventType,
    val nodeType: NodeType,
    var hasNodeMatched: Boolean,
    val nextNodes: LinkedHashSet<EventNode>
)
