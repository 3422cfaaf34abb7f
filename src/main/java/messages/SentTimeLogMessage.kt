package messages

/** The push campaign store's log text about a campaign's sent time. */
class SentTimeLogMessage(private val store: Any?, private val sentTime: Long, private val type: Int) : () -> Any {
    override fun invoke(): Any = "PushBase_LocalRepositoryImpl getCampaignSentTime() : sent time: $sentTime"
}
