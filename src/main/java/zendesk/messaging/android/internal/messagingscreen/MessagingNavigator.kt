package zendesk.messaging.android.internal.messagingscreen

/** The messaging screens' navigation. */
object MessagingNavigator {
    /** How a screen's fragment joins its container: added over what it shows, or replacing it. */
    enum class TransactionBehaviour { ADD, REPLACE }
}
