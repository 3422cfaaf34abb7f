/*
 * Builds a node-marking log line only when the logger asks for it.
 */
package app.trigger.evaluator

import adid.TaggedHolder
import kotlin.jvm.internal.Ref
import logger.LogMessageSupplier

/**
 * Log message for node marking: [kind] 0 reports secondary nodes, any other value primary nodes.
 */
class NodeMarkLogMessage(
    val owner: TaggedHolder,
    val isNodeMarked: Ref.BooleanRef,
    val kind: Int
) : LogMessageSupplier {

    /**
     * Reads isNodeMarked.element when invoked, so the message shows the flag's value at logging
     * time, not at construction; the shared Ref lets the owner keep updating it.
     */
    override fun invoke(): Any {
        val message: String
        when (kind) {
            0 -> {
                message = "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingSecondaryNodesForEvent() : isNodeMarked = " + isNodeMarked.element
            }
            else -> {
                message = "TriggerEvaluator_3.0.0_CampaignPathManager markMatchingPrimaryNodesForEvent() : isNodeMarked = " + isNodeMarked.element
            }
        }
        return message
    }
}
