/*
 * Checks how trigger conditions in campaign JSON are parsed into event nodes and matched against
 * events. filter builds one attribute filter's JSON, and trigger combines filters into a primary
 * purchase condition followed by an or-list of secondary events. met asks the holder's
 * actionHandler whether an enriched event meets a node's event name and attributes. The tests
 * cover and, or, negation and the bounds of between.
 */
package app.trigger

import adid.TaggedHolder
import app.dispatch3.DataCenter
import app.sdk.SdkComponents
import com.moengage.trigger.evaluator.internal.models.NodeType
import instance.AppConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import trigger.EnrichedEvent

@RunWith(RobolectricTestRunner::class)
class TriggerConditionTest {
    private val holder = TaggedHolder(SdkComponents(AppConfig("t1", false), app.sdkinit.SdkConfig("t1", DataCenter("dc1"))))

    /**
     * Emits one filter object. value and value1 are spliced in raw, so a string value must carry
     * its own quotes, and value1 stays JSON null unless it is given.
     */
    private fun filter(name: String, operator: String, dataType: String, value: String, negate: Boolean = false, value1: String = "null") =
        """{"name":"$name","negate":$negate,"case_sensitive":false,"value":$value,"value1":$value1,"value_type":null,
            "operator":"$operator","data_type":"$dataType","array_filter_type":null}"""

    /** A campaign's trigger: "purchase" with amount over 500 in the app, then "checkout" or "share". */
    private val trigger = JSONObject("""{
        "primary_condition":{"included_filters":{"filters":[{"action_name":"purchase","executed":true,
            "attributes":{"filter_operator":"and","filters":[${filter("amount", "greaterThan", "double", "500")},
                ${filter("channel", "is", "string", "\"app\"")}]}}]}},
        "secondary_condition":{"included_filters":{"filter_operator":"or","filters":[
            {"action_name":"checkout","executed":true},{"action_name":"share","executed":true}]}}}""")

    /**
     * Matches an event against a parsed node using only that node's event name and attribute
     * condition.
     */
    private fun met(name: String, attributes: String, node: trigger.EventNode) =
        holder.actionHandler.isBranchConditionMet(EnrichedEvent(name, JSONObject(attributes)), node.eventName, node.eventAttribute)

    @Test
    fun anEventMatchesTheTriggersPathOnlyWhenItsAttributesMeetTheFilters() {
        // The trigger parses to a single primary node whose next nodes are the two secondary
        // events.
        val root = holder.parseFilterNodes(trigger).single()
        assertEquals(NodeType.PRIMARY, root.nodeType)
        assertEquals(setOf("checkout", "share"), root.nextNodes.map { it.eventName }.toSet())
        // Only an amount over 500 together with the app channel matches. A low amount, another
        // channel, a missing amount or another event name fails.
        assertTrue(met("purchase", """{"amount":600,"channel":"app"}""", root))
        assertFalse(met("purchase", """{"amount":100,"channel":"app"}""", root))
        assertFalse(met("purchase", """{"amount":600,"channel":"web"}""", root))
        assertFalse(met("purchase", """{"channel":"app"}""", root))
        assertFalse(met("refund", """{"amount":600,"channel":"app"}""", root))
        // A next node with no attribute filters matches on the event name alone, even with empty
        // attributes.
        assertTrue(met("share", "{}", root.nextNodes.last()))
    }

    @Test
    fun filtersJoinedByOrNeedOneToHoldAndANegatedFilterHoldsForTheOtherValues() {
        val condition = JSONObject("""{"filter_operator":"or","filters":[${filter("plan", "is", "string", "\"gold\"")},
            ${filter("country", "is", "string", "\"FR\"", negate = true)}]}""")
        // Or with a negated country filter. Gold with FR passes through the plan, free with DE
        // passes through the negation, and free with FR fails both.
        fun met(attributes: String) = holder.actionHandler.isBranchConditionMet(EnrichedEvent("open", JSONObject(attributes)), "open", condition)
        assertTrue(met("""{"plan":"gold","country":"FR"}"""))
        assertTrue(met("""{"plan":"free","country":"DE"}"""))
        assertFalse(met("""{"plan":"free","country":"FR"}"""))
    }

    @Test
    fun aBetweenFilterHoldsOnBothBoundsAndNotBeyond() {
        val condition = JSONObject("""{"filter_operator":"and","filters":[${filter("amount", "between", "double", "100", value1 = "500")}]}""")
        fun met(amount: Int) = holder.actionHandler.isBranchConditionMet(EnrichedEvent("open", JSONObject("""{"amount":$amount}""")), "open", condition)
        // value 100 and value1 500 bound the range inclusively, so 99 and 501 fail while 100, 300
        // and 500 pass.
        assertEquals(listOf(false, true, true, true, false), listOf(99, 100, 300, 500, 501).map(::met))
    }
}
