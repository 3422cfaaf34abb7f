package zendesk.messaging.android.internal.conversationscreen

import app.conversation.model.Conversation
import app.message.model.MessageItem
import app.message.model.MessagingTheme
import settings.SettingsValue
import typing.NoActivity
import typing.TypingActivity
import waittime.WaitTimeType
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.messaging.android.internal.model.LoadMoreStatus

/**
 * What the conversation screen shows: the header, the conversation and where loading it stands,
 * the rows of its log ([conversationScreenItems]) with what the other side is doing ([activity]),
 * the connection, the composer and the sheets and errors over the log. Every field has a default,
 * so ConversationScreenState2() is the screen before anything is known. ConversationLambda's
 * branch 9 names it V_2: its first 27 fields in order are V_2's a to A ([f] the conversation, h
 * and i whether the gallery and the camera can be used, q whether the composer is disabled), which
 * [Companion.a] copies.
 */
data class ConversationScreenState2(
    val theme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val imageUrl: String? = null,
    val accessibilityTitle: String = "",
    @JvmField val conversation: Conversation? = null,
    val conversationScreenItems: List<MessageItem> = emptyList(),
    val gallerySupported: Boolean = false,
    val cameraSupported: Boolean = false,
    val activity: TypingActivity = NoActivity,
    val connectionStatus: ConnectionStatus? = null,
    val reconnecting: Boolean = false,
    val status: ConversationScreenStatus = ConversationScreenStatus.IDLE,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val hasMore: Boolean = false,
    val isLastPageReached: Boolean = false,
    val isComposerDisabled: Boolean = false,
    val loading: Boolean = false,
    val scrollToBottom: Boolean = false,
    val blockChatInput: Boolean = false,
    val userId: String? = null,
    val composerText: String = "",
    val restoredUris: List<String> = emptyList(),
    val showBottomSheet: Boolean = false,
    /**
     * Whether the log offers the rows that arrive while it is scrolled away from its newest (its
     * see-latest banner); the rendering mapper hands the log this as its auto scroll.
     */
    val hasBottomSpace: Boolean = true,
    val showPostbackError: Boolean = false,
    val postbackErrorText: String = "",
    val accessibilityLabel: String = "",
    val showAttachment: Boolean = false,
    val hideAttachButton: Boolean = false,
    val settingsValue: SettingsValue? = null,
    /** The fields that each form of the log shows, by form. */
    val mapOfDisplayedFields: Map<String, Int> = emptyMap(),
    val waitTimeType: WaitTimeType = WaitTimeType.NONE
) {
    /** The rows of the log, under the name the rendering mapper reads. */
    val messageLogEntryList: List<MessageItem> get() = conversationScreenItems

    /**
     * Whether the other side is typing; the rendering mapper hands the log this as its force to go
     * to the newest row (where the typing row is).
     */
    val showTypingIndicator: Boolean get() = activity !is NoActivity

    /** [conversation], under the name ConversationLambda's branch 9 reads. */
    val f: Conversation? get() = conversation

    companion object {
        /**
         * A copy of [state] in which each of the first 27 fields takes the value passed for it
         * (a to A, in order), except the fields whose bit in [mask] is set, which keep [state]'s
         * value; the field in position n has bit n + 1.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun a(
            state: ConversationScreenState2, a: Any?, b: Any?, c: Any?, d: Any?, e: Any?, f: Any?, g: Any?, h: Any?, i: Any?,
            j: Any?, k: Any?, l: Any?, m: Any?, n: Any?, o: Any?, p: Any?, q: Any?, r: Any?, s: Any?, t: Any?, u: Any?,
            v: Any?, w: Any?, x: Any?, y: Any?, z: Any?, A: Any?, mask: Int
        ): ConversationScreenState2 {
            fun <T> pick(position: Int, kept: T, given: Any?): T = if (mask and (1 shl (position + 1)) != 0) kept else given as T
            return state.copy(
                theme = pick(0, state.theme, a),
                title = pick(1, state.title, b),
                description = pick(2, state.description, c),
                imageUrl = pick(3, state.imageUrl, d),
                accessibilityTitle = pick(4, state.accessibilityTitle, e),
                conversation = pick(5, state.conversation, f),
                conversationScreenItems = pick(6, state.conversationScreenItems, g),
                gallerySupported = pick(7, state.gallerySupported, h),
                cameraSupported = pick(8, state.cameraSupported, i),
                activity = pick(9, state.activity, j),
                connectionStatus = pick(10, state.connectionStatus, k),
                reconnecting = pick(11, state.reconnecting, l),
                status = pick(12, state.status, m),
                loadMoreStatus = pick(13, state.loadMoreStatus, n),
                hasMore = pick(14, state.hasMore, o),
                isLastPageReached = pick(15, state.isLastPageReached, p),
                isComposerDisabled = pick(16, state.isComposerDisabled, q),
                loading = pick(17, state.loading, r),
                scrollToBottom = pick(18, state.scrollToBottom, s),
                blockChatInput = pick(19, state.blockChatInput, t),
                userId = pick(20, state.userId, u),
                composerText = pick(21, state.composerText, v),
                restoredUris = pick(22, state.restoredUris, w),
                showBottomSheet = pick(23, state.showBottomSheet, x),
                hasBottomSpace = pick(24, state.hasBottomSpace, y),
                showPostbackError = pick(25, state.showPostbackError, z),
                postbackErrorText = pick(26, state.postbackErrorText, A)
            )
        }
    }
}
