/*
 * Freezes one moment of a MessageLogState. The constructor copies all sixteen field references
 * into finals, so later setter calls on the state don't reach the snapshot, though the objects
 * those references point to are shared, not copied. The getters return the fields under the event
 * names MessageLogState uses.
 */
package messaging.view;

import functions.Callback;

import functions.JobSubmitter;

import functions.LogMessageSupplier;

import zendesk.messaging.android.internal.m;

import zendesk.messaging.android.internal.q_2;

public final class MessageLogStateSnapshot {
    public final Callback headerStyle;
    public final Callback footerStyle;
    public final m theme;
    public final q_2 messageAppearance;
    public final Callback sendButtonStyle;
    public final JobSubmitter inputStyle;
    public final Callback typingStyle;
    public final JobSubmitter emptyStateStyle;
    public final LogMessageSupplier avatarStyle;
    public final LogMessageSupplier attachmentStyle;
    public final Callback scrollStyle;
    public final JobSubmitter composerStyle;
    public final Callback badgeStyle;
    public final Callback timestampStyle;
    /**
     * Calling setState on the source later leaves this conversation state unchanged.
     */
    public final ConversationState conversationState;
    /**
     * The function k as the state held it when copied; the snapshot keeps it even if the state's k
     * is reassigned.
     */
    public final kotlin.jvm.functions.Function0<kotlin.Unit> k;

    /**
     * Reads the source's fields as they stand at this call; a null source throws
     * NullPointerException on the first read.
     */
    public MessageLogStateSnapshot(MessageLogState messageLogState) {
        this.headerStyle = messageLogState.headerStyle;
        this.footerStyle = messageLogState.footerStyle;
        this.theme = messageLogState.theme;
        this.messageAppearance = messageLogState.messageAppearance;
        this.sendButtonStyle = messageLogState.sendButtonStyle;
        this.inputStyle = messageLogState.inputStyle;
        this.typingStyle = messageLogState.typingStyle;
        this.emptyStateStyle = messageLogState.emptyStateStyle;
        this.scrollStyle = messageLogState.scrollStyle;
        this.avatarStyle = messageLogState.avatarStyle;
        this.attachmentStyle = messageLogState.attachmentStyle;
        this.composerStyle = messageLogState.composerStyle;
        this.badgeStyle = messageLogState.badgeStyle;
        this.timestampStyle = messageLogState.timestampStyle;
        this.conversationState = messageLogState.conversationState;
        this.k = messageLogState.k;
    }

    /** The conversation state, under the name the rendering mapper and the log's scroll task read. */
    public ConversationState getState() {
        // Typed as ConversationState, unlike MessageLogState's getState, which returns Object.
        return conversationState;
    }

    // The handlers under the names the conversation screen's rendering mapper reads (as in MessageLogState).

    public Object getOnReplyActionSelected() {
        return headerStyle;
    }

    public Object getOnFailedMessageClicked() {
        return footerStyle;
    }

    public Object getUriHandler() {
        return theme;
    }

    /**
     * Returns composerStyle, the field that setOnCopyTextAction fills on the state.
     */
    public Object getOnCopyTextAction() {
        return composerStyle;
    }

    public Object getOnFormFocusChangedListener() {
        return timestampStyle;
    }

    public Object getOnFormDisplayedFieldsChanged() {
        return emptyStateStyle;
    }

    public Object getOnLoadMoreListener() {
        return scrollStyle;
    }

    public Object getOnRetryLoadMoreClicked() {
        return avatarStyle;
    }

    public Object getOnSeeLatestClickedListener() {
        return attachmentStyle;
    }

    public Object getOnFileAttachmentClicked() {
        return sendButtonStyle;
    }
}
