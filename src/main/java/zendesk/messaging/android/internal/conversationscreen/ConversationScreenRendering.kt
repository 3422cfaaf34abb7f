package zendesk.messaging.android.internal.conversationscreen

import android.content.Context
import app.composer.AttachmentAction
import app.conversation.model.Field
import app.conversation.model.Message
import app.conversation.model.MessageAction
import app.conversation.model.Postback
import app.conversation.model.Reply
import app.message.model.FormMessageContainer
import zendesk.messaging.android.internal.k_2
import zendesk.messaging.android.internal.m
import zendesk.messaging.android.internal.q_2

/**
 * What the conversation screen shows ([state]) and where its taps go: the header's back button, the
 * retry of a screen that failed, loading older messages (before a time in epoch seconds), the
 * composer's send, text, typing and attach menu, the permission sheet, the failed postback's
 * banner, and the log's failed messages, replies, postbacks, links ([uriHandler]), webviews
 * ([webViewUriHandler]), forms and their fields, copies, removals and attachments.
 *
 * ConversationLambda's branch 9 builds it as Q_2 from a [P_2]: each builder field is one handler
 * (see the constructor), and the one-letter members are the handlers under the names that branch
 * copies them back by.
 */
internal data class ConversationScreenRendering(
    val state: ConversationScreenState2 = ConversationScreenState2(),
    val onBackButtonClicked: () -> Unit = {},
    val onRetryClicked: () -> Unit = {},
    val onLoadMoreMessages: (Double) -> Unit = {},
    val onSendButtonClicked: (String) -> Unit = {},
    val onTextChanges: (String) -> Unit = {},
    val onTyping: () -> Unit = {},
    val onAttachButtonClicked: (AttachmentAction) -> Unit = {},
    val onBottomSheetActionClicked: () -> Unit = {},
    val onBottomSheetDismissed: () -> Unit = {},
    val onPostbackErrorClicked: () -> Unit = {},
    val onFailedMessageClicked: (Message) -> Unit = {},
    val onReplyActionSelected: (Reply) -> Unit = {},
    val onSendPostbackMessage: (Postback) -> Unit = {},
    val onCarouselAction: (MessageAction) -> Unit = {},
    val uriHandler: m = k_2.a,
    val webViewUriHandler: q_2 = k_2.b,
    val onFormCompleted: (FormMessageContainer, List<Field>) -> Unit = { _, _ -> },
    val onFormFieldChanged: (String, String, String) -> Unit = { _, _, _ -> },
    val onFormFocusChangedListener: (Boolean) -> Unit = {},
    val onFormDisplayedFieldsChanged: (String, Int) -> Unit = { _, _ -> },
    val onCopyTextAction: (String, Context) -> Unit = { _, _ -> },
    val onRemoveMessageClicked: (String, String?) -> Unit = { _, _ -> },
    val onSeeLatestClickedListener: () -> Unit = {},
    val onFileAttachmentClicked: (String) -> Unit = {}
) {
    /** The rendering that [builder] holds, each of its fields cast to the handler it stands for. */
    @Suppress("UNCHECKED_CAST")
    constructor(builder: P_2) : this(
        state = builder.p as ConversationScreenState2,
        onBackButtonClicked = builder.b as () -> Unit,
        onRetryClicked = builder.n as () -> Unit,
        onLoadMoreMessages = builder.i as (Double) -> Unit,
        onSendButtonClicked = builder.d as (String) -> Unit,
        onTextChanges = builder.h as (String) -> Unit,
        onTyping = builder.l as () -> Unit,
        onAttachButtonClicked = builder.c as (AttachmentAction) -> Unit,
        onBottomSheetActionClicked = builder.e as () -> Unit,
        onBottomSheetDismissed = builder.j as () -> Unit,
        onPostbackErrorClicked = builder.w as () -> Unit,
        onFailedMessageClicked = builder.a as (Message) -> Unit,
        onReplyActionSelected = builder.m as (Reply) -> Unit,
        onSendPostbackMessage = builder.r as (Postback) -> Unit,
        onCarouselAction = builder.s as (MessageAction) -> Unit,
        uriHandler = builder.f as m,
        webViewUriHandler = builder.g as q_2,
        onFormCompleted = builder.k as (FormMessageContainer, List<Field>) -> Unit,
        onFormFieldChanged = builder.y as (String, String, String) -> Unit,
        onFormFocusChangedListener = builder.u as (Boolean) -> Unit,
        onFormDisplayedFieldsChanged = builder.v as (String, Int) -> Unit,
        onCopyTextAction = builder.t as (String, Context) -> Unit,
        onRemoveMessageClicked = builder.q as (String, String?) -> Unit,
        onSeeLatestClickedListener = builder.x as () -> Unit,
        onFileAttachmentClicked = builder.o as (String) -> Unit
    )

    val a get() = onFailedMessageClicked
    val b get() = onBackButtonClicked
    val c get() = onSendButtonClicked
    val d get() = onAttachButtonClicked
    val e get() = onTextChanges
    val f get() = onLoadMoreMessages
    val g get() = onBottomSheetDismissed
    val h get() = onBottomSheetActionClicked
    val i get() = uriHandler
    val j get() = webViewUriHandler
    val k get() = onFormDisplayedFieldsChanged
    val l get() = onFormCompleted
    val m get() = onTyping
    val n get() = onReplyActionSelected
    val o get() = onRetryClicked
    val p get() = onFileAttachmentClicked
    val q get() = onRemoveMessageClicked
    val r get() = onSendPostbackMessage
    val s get() = onCarouselAction
    val t get() = onCopyTextAction
    val u get() = onFormFocusChangedListener
    val v get() = onPostbackErrorClicked
    val w get() = onSeeLatestClickedListener
    val x get() = onFormFieldChanged
    val y get() = state

    /**
     * Loads the page before the shown message of [timestamp] (whole epoch seconds): before its
     * exact time, as messages of the same second may be older; nothing without one.
     */
    fun onLoadMoreMessages(timestamp: Long?) {
        timestamp ?: return
        onLoadMoreMessages(state.conversation?.messages?.firstOrNull { it.timestamp == timestamp }?.cursor ?: timestamp.toDouble())
    }
}
