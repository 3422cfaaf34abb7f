package zendesk.conversationkit.android.internal

import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.MessageReceived
import zendesk.conversationkit.android.PersistedUserReceived
import zendesk.conversationkit.android.PushTokenPrepared
import zendesk.conversationkit.android.UserAccessRevoked
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity

/**
 * Runs one of several small jobs on [receiver], chosen by [kind]: 0 to 3 make the conversation event
 * of a result (0 a message came in, 1 the stored user was read back, 2 a push token is ready, 3 the
 * user's access was revoked); 6 retries opening the messaging screens after they failed to load.
 */
class N0_2(private val receiver: Any, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as w0_2).let { MessageReceived(it.a, it.b) }
        1 -> PersistedUserReceived((receiver as z0_2).a)
        2 -> PushTokenPrepared((receiver as B0_2).a)
        3 -> UserAccessRevoked(((receiver as J0).a as ConversationKitResult.Failure).cause)
        else -> {
            // The screens are opened anew, which works out their entry screen again.
            val activity = receiver as MessagingActivity
            activity.startActivity(MessagingActivity.createIntent(activity))
            activity.finish()
            Unit
        }
    }
}
