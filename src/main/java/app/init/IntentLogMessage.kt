package app.init

/** The line logged while an activity's intent is handled, selected by [kind]. */
class IntentLogMessage(val consumer: ActivityIntentConsumer, val kind: Int) : () -> Any {
    override fun invoke(): Any = "Core_ActivityIntentConsumer " + when (kind) {
        0 -> "handleIntent() : failed to handle the intent"
        1 -> "accept() : new intent"
        2 -> "accept() : "
        else -> "handleIntent() : queueing the intent"
    }
}
