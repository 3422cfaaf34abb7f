package messaging.view;

import functions.Callback;

import functions.JobSubmitter;

import functions.LogMessageSupplier;

import zendesk.messaging.android.internal.m;

import zendesk.messaging.android.internal.q_2;

/**
 * Holds the field values of a MessageLogState as they were at construction. Later reassignments on
 * the state do not show here.
 */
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
    public final ConversationState conversationState;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> k;
    /** The log's handlers by name, as the state had them. */
    public final java.util.Map<String, Object> handlers;

    /**
     * Copies references only. Handlers and conversationState stay shared with the source. A null
     * argument throws NullPointerException.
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
        this.handlers = java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<>(messageLogState.handlers));
    }

    /** The conversation state, under the name the rendering mapper and the log's scroll task read. */
    public ConversationState getState() {
        return conversationState;
    }

    public Object getOnReplyActionSelected() {
        return handlers.get("onReplyActionSelected");
    }

    public Object getOnFailedMessageClicked() {
        return handlers.get("onFailedMessageClicked");
    }

    public Object getUriHandler() {
        return handlers.get("uriHandler");
    }

    public Object getOnCopyTextAction() {
        return handlers.get("onCopyTextAction");
    }

    public Object getOnFormFocusChangedListener() {
        return handlers.get("onFormFocusChangedListener");
    }

    public Object getOnFormDisplayedFieldsChanged() {
        return handlers.get("onFormDisplayedFieldsChanged");
    }

    public Object getOnLoadMoreListener() {
        return handlers.get("onLoadMoreListener");
    }

    public Object getOnRetryLoadMoreClicked() {
        return handlers.get("onRetryLoadMoreClicked");
    }

    public Object getOnSeeLatestClickedListener() {
        return handlers.get("onSeeLatestClickedListener");
    }

    public Object getOnFileAttachmentClicked() {
        return handlers.get("onFileAttachmentClicked");
    }
}
