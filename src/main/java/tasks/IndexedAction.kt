package tasks

import app.nudge.MovableNudgeLayout

/**
 * A log message that is built only when it is written; [kind] picks the text, [source] is what it
 * tells of and [payload] the value it prints. Kind 28: a movable nudge put back where it was dragged.
 */
class IndexedAction(val kind: Int, val source: Any?, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        28 -> {
            val nudge = source as MovableNudgeLayout
            "${nudge.logTag} onLayout(): restored cached position for campaignId=${nudge.campaignId}, ratio=$payload"
        }
        else -> "$source: $payload"
    }
}
