/*
 * Collects several view model flows with one FlowCollector, and the id fixed at construction
 * decides how each emitted value changes the view model. On an open-screen event it records
 * proactive referral data once. It mirrors the current conversation's messages into a list of id,
 * role and timestamp, and dispatches a MessagesShown event for newly shown messages. It also turns
 * typing events into typing activity actions and copies settings values into screen state.
 */
package zendesk.messaging.android.internal.conversationscreen

import events.MessagesShown
import events.ZendeskMessage
import java.time.LocalDateTime
import java.util.UUID
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import settings.SettingsValue
import timestamps.convert
import zendesk.android.events.ZendeskRole
import zendesk.conversationkit.android.model.ActivityData
import zendesk.conversationkit.android.model.AuthorType

// Shared collector; collectorId selects which view model flow it handles.
internal class ConversationScreenEventCollector(
    private val viewModel: ConversationScreenViewModel,
    private val collectorId: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Each id expects its own value type: 0 an OpenScreenEvent, 1 a ConversationScreenState2, 2
        // the messages newly shown, 3 a TypingEvent, any other id a SettingsValue. A value of the
        // wrong type throws.
        when (collectorId) {
            0 -> {
                if (value !is OpenScreenEvent) throw NoWhenBranchMatchedException()
                // Setting hasSentProactiveReferral here, and saving it, makes every later
                // open-screen event skip this block, even after the screen is recreated.
                if (viewModel.proactiveNotificationId != null && !viewModel.hasSentProactiveReferral) {
                    val proactiveNotificationId = viewModel.proactiveNotificationId
                    val referralNotificationId =
                        if (viewModel.hasSentProactiveReferral) null else proactiveNotificationId
                    viewModel.hasSentProactiveReferral = true
                    viewModel.savedStateHandle["HAS_SENT_PROACTIVE_REFERRAL_DATA"] = true
                    // proactiveParams is changed in place on the display settings object rather
                    // than replaced.
                    val proactiveParams = viewModel.displaySettings.proactiveParams
                    proactiveParams.proactiveNotificationId = proactiveNotificationId
                    proactiveParams.hasSendReferralInfo = referralNotificationId
                }
            }

            1 -> {
                val conversationScreenState = value as ConversationScreenState2
                viewModel.messagesFlow.update {
                    // A missing conversation or message list yields an empty list, which clears
                    // messagesFlow rather than keeping old entries. Every author role other than
                    // BUSINESS maps to USER.
                    conversationScreenState.conversation?.messages?.map { message ->
                        ZendeskMessage(
                            id = message.id,
                            role = when (message.author.role) {
                                AuthorType.BUSINESS -> ZendeskRole.BUSINESS
                                else -> ZendeskRole.USER
                            },
                            timestamp = message.timestamp().convert()
                        )
                    } ?: emptyList()
                }
            }

            2 -> {
                val messagesIds = value as List<ZendeskMessage>
                // When no conversation id is held, no event is sent. Each event gets a fresh
                // random UUID and the current local time.
                viewModel.conversationScreenState.value.conversation?.id?.let { conversationId ->
                    viewModel.eventDispatcher.dispatch(
                        MessagesShown(
                            timestamp = LocalDateTime.now().convert(),
                            id = UUID.randomUUID().toString(),
                            conversationId = conversationId,
                            messages = messagesIds
                        )
                    )
                }
            }

            3 -> {
                // Only start and stop events map to activity actions. Any other TypingEvent
                // subtype throws.
                when (val typingEvent = value as TypingEvent) {
                    is ConversationTypingStartEvent -> viewModel.dispatchAction(
                        SendActivityDataAction(
                            ActivityData.TYPING_START,
                            typingEvent.conversationId
                        )
                    )

                    is ConversationTypingStopEvent -> viewModel.dispatchAction(
                        SendActivityDataAction(
                            ActivityData.TYPING_STOP,
                            typingEvent.conversationId
                        )
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val settingsValue = value as SettingsValue
                // The returned state is not used. The call only swaps in the new settingsValue by
                // compare-and-set.
                viewModel.stateFlow.updateAndGet { it.copy(settingsValue = settingsValue) }
            }
        }
    }
}
