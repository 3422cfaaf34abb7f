package zendesk.messaging.android.internal.conversationslistscreen.conversation

import app.conversation.model.Carousel
import app.conversation.model.Conversation
import app.conversation.model.FileContent
import app.conversation.model.ImageContent
import app.conversation.model.MessageContent
import app.conversation.model.TextContent
import app.message.model.MessagingTheme
import conversation.items.ConversationItem
import conversation.items.ConversationListEntry
import conversation.items.LoadMoreItem
import java.time.format.DateTimeFormatter
import zendesk.conversationkit.android.ConversationKit
import zendesk.core.ui.android.internal.model.ConversationEntry.LoadMoreStatus
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListScreenState
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListState
import zendesk.messaging.android.internal.conversationslistscreen.CreateConversationState
import zendesk.messaging.android.internal.conversationscreen.ItemComparator

/**
 * Turns ConversationKit's conversations into the list screen's rows.
 */
internal class ConversationsListRepository(val conversationKit: ConversationKit) {

    /** Every conversation the list was given, by id, as it was given last. */
    private val listed = LinkedHashMap<String, Conversation>()

    /**
     * The state with [conversations] merged into the list (a conversation already listed is
     * replaced), last updated first (ItemComparator), and a load-more row when [hasMore]. The page advances when the
     * conversations brought new ones.
     */
    fun withConversationItems(
        state: ConversationsListScreenState,
        listState: ConversationsListState,
        conversations: List<*>,
        hasMore: Boolean
    ): ConversationsListScreenState {
        val known = state.conversationList.filterIsInstance<ConversationItem>()
        val incoming = conversations.filterIsInstance<Conversation>()
        incoming.forEach { listed[it.id] = it }
        // The conversations listed so far, ordered by ItemComparator (the last updated first).
        val fresh = listed.values.sortedWith(ItemComparator(0)).map { toItem(it, state.messagingTheme) }
        val merged = known.filter { old -> fresh.none { it.id == old.id } } + fresh
        val broughtNew = incoming.any { conversation -> known.none { it.id == conversation.id } }
        return state.copy(
            state = listState,
            conversationList = withLoadMoreStatus(merged, if (hasMore) LoadMoreStatus.NONE else null, state.messagingTheme),
            page = if (broughtNew) state.page + 1 else state.page,
            canLoadMore = hasMore,
            loadMoreStatus = LoadMoreStatus.NONE
        )
    }

    fun withCreateConversationLoading(state: ConversationsListScreenState): ConversationsListScreenState =
        state.copy(createConversationState = CreateConversationState.LOADING)

    /**
     * The list with its load-more row set to [status]; a null status removes the row.
     */
    fun withLoadMoreStatus(
        list: List<ConversationListEntry>,
        status: LoadMoreStatus?,
        theme: MessagingTheme
    ): List<ConversationListEntry> {
        val rows = list.filterNot { it is LoadMoreItem }
        return if (status == null) rows else rows + LoadMoreItem(
            id = LOAD_MORE_ID,
            failedRetryTextColor = theme.errorColor,
            progressBarColor = theme.primaryColor,
            status = status,
            retryText = "Tap to retry"
        )
    }

    private fun toItem(conversation: Conversation, theme: MessagingTheme): ConversationItem {
        val last = conversation.messages.maxByOrNull { it.received }
        val latestMessage = latestMessageOf(last?.content)
        val stamp = conversation.lastUpdated ?: last?.received
        val title = "Conversation"
        return ConversationItem(
            id = conversation.id,
            dateTimeStamp = stamp,
            formattedDateTimeStampString = stamp?.format(DateTimeFormatter.ofPattern("d MMM HH:mm")).orEmpty(),
            participantName = "",
            conversationTitle = title,
            avatarUrl = "",
            latestMessage = latestMessage,
            latestMessageOwner = null,
            unreadMessages = conversation.participant?.unreadCount ?: 0,
            accessibilityTitle = "$title. $latestMessage",
            unreadMessagesColor = theme.primaryColor,
            dateTimestampTextColor = theme.onBackgroundColor,
            lastMessageTextColor = theme.onBackgroundColor,
            conversationParticipantsTextColor = theme.onBackgroundColor,
            conversationTitleTextColor = theme.onBackgroundColor
        )
    }

    /** What a row shows of its last message: a text's text, an image's caption (or Image), a file's name, a carousel's first card. */
    private fun latestMessageOf(content: MessageContent?): String = when (content) {
        is TextContent -> content.text
        is ImageContent -> content.text.ifEmpty { "Image" }
        is FileContent -> content.fileName
        is Carousel -> content.items.firstOrNull()?.title.orEmpty()
        else -> ""
    }

    private companion object {
        const val LOAD_MORE_ID = "load_more"
    }
}
