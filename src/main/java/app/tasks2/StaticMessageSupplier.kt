package app.tasks2

/**
 * A fixed log line of the push message task, chosen by [kind]: 12 a message without a campaign id,
 * 13 an event-triggered message that is not handled again, 14 a failure while handling it.
 */
class StaticMessageSupplier(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        12 -> "PushBase_10.1.0_PushMessageHandler handleMessage() : campaign id is blank, ignoring the message."
        13 -> "PushBase_10.1.0_PushMessageHandler handleMessage() : event-triggered message already handled, ignoring."
        14 -> "PushBase_10.1.0_PushMessageHandler handleMessage() : "
        else -> "PushBase_10.1.0_PushMessageHandler $kind"
    }
}
