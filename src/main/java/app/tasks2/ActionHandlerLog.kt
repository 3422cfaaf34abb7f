package app.tasks2

/** Log text of the campaign manager's checks before a notification is shown, by [kind]. */
class ActionHandlerLog(private val handler: ActionHandler, private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        2 -> "PushBase_ActionHandler isNotificationAllowed() : checking the SDK state"
        else -> "PushBase_ActionHandler : "
    }
}
