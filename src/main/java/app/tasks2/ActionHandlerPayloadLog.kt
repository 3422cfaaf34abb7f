package app.tasks2

/** Log text of the campaign manager's handling of one campaign, by [kind]. */
class ActionHandlerPayloadLog(private val handler: ActionHandler, private val campaign: Any?, private val kind: Int) : functions.LogMessageSupplier {
    override fun invoke(): Any = when (kind) {
        2 -> "PushBase_ActionHandler dismissPreviousCampaign() : campaign: $campaign"
        else -> "PushBase_ActionHandler : campaign: $campaign"
    }
}
