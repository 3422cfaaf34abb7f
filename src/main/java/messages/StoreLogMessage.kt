package messages

/** The push campaign store's failure log texts, by [type]. */
class StoreLogMessage(private val store: Any?, private val type: Int) : () -> Any {
    override fun invoke(): Any = "PushBase_LocalRepositoryImpl " + when (type) {
        2 -> "addOrUpdateInbox() : "
        6 -> "clearData() : "
        9 -> "getCampaignSentTime() : "
        10 -> "storeCampaign() : "
        else -> ": "
    }
}
