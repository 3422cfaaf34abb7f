package messaging.view;

import functions.Callback;

import functions.JobSubmitter;

import functions.LogMessageSupplier;

import app.message.model.MessagingTheme;

import com.mixpanel.android.norlavo.services.a_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.EmptyList;

import notification.NotificationLogMessages;

import zendesk.messaging.android.internal.k_2;
import zendesk.messaging.android.internal.m;
import zendesk.messaging.android.internal.q_2;

/**
 * Mutable view settings. Each field starts at a default, so callers override only what they need.
 */
public final class MessageLogState {
    public Callback headerStyle;
    public Callback footerStyle;
    public m theme;
    public q_2 messageAppearance;
    public JobSubmitter inputStyle;
    public Callback sendButtonStyle;
    public Callback typingStyle;
    public ConversationState conversationState;
    /** Told once the log has been taken to its newest row. */
    public kotlin.jvm.functions.Function0<kotlin.Unit> k = () -> kotlin.Unit.INSTANCE;
    public JobSubmitter emptyStateStyle;
    public LogMessageSupplier avatarStyle;
    public LogMessageSupplier attachmentStyle;
    public Callback scrollStyle;
    public JobSubmitter composerStyle;
    public Callback badgeStyle;
    public Callback timestampStyle;

    public MessageLogState() {
        Callback callback = MessageLogDefaults.topLabelColor;
        this.headerStyle = callback;
        this.footerStyle = MessageLogDefaults.bottomLabelColor;
        m defaultTheme = k_2.a;
        this.theme = defaultTheme;
        this.messageAppearance = k_2.b;
        this.inputStyle = MessageLogDefaults.unreadBadgeStyle;
        this.sendButtonStyle = MessageLogDefaults.avatarSize;
        this.typingStyle = MessageLogDefaults.emptyStateStyle;
        // EmptyList is a shared immutable list. Replace it rather than adding to it.
        List emptyList = EmptyList.INSTANCE;
        Map emptyMap = new LinkedHashMap();
        MessagingTheme messagingTheme = MessagingTheme.defaultTheme;
        // Starts with empty messages and an empty map, all flags false, empty text, the default
        // theme, and null last.
        this.conversationState = new ConversationState(emptyList, false, emptyMap, false, false, false, "", messagingTheme, null);
        this.emptyStateStyle = MessageLogDefaults.inputStyle;
        // Fresh instances here rather than shared defaults, so each state gets its own.
        this.avatarStyle = new a_2(0);
        this.attachmentStyle = new a_2(0);
        this.scrollStyle = new NotificationLogMessages(24);
        this.composerStyle = MessageLogDefaults.timestampStyle;
        this.badgeStyle = MessageLogDefaults.bubbleSpacing;
        this.timestampStyle = MessageLogDefaults.attachmentSpacing;
    }

    /**
     * The log's handlers by name (the conversation screen's rendering mapper sets them this way);
     * a snapshot copies them.
     */
    public final Map<String, Object> handlers = new LinkedHashMap<>();

    /**
     * A state whose conversation state holds these nine values (ConversationState's order); every
     * other field starts at its default.
     */
    public MessageLogState(List messages, boolean scrollToBottom, Map displayedForms, boolean announceNewMessages,
            boolean showSeeLatest, boolean showPostbackError, String postbackErrorText, MessagingTheme messagingTheme,
            Object typingUser) {
        this();
        this.conversationState = new ConversationState(messages, scrollToBottom, displayedForms, announceNewMessages,
                showSeeLatest, showPostbackError, postbackErrorText, messagingTheme, typingUser);
    }

    /** The conversation state, under the name the rendering mapper reads. */
    public Object getState() {
        return conversationState;
    }

    /** Takes a conversation state, or the conversation state of another MessageLogState. */
    public void setState(Object state) {
        this.conversationState = state instanceof MessageLogState
                ? ((MessageLogState) state).conversationState
                : (ConversationState) state;
    }

    public Object getOnReplyActionSelected() {
        return handlers.get("onReplyActionSelected");
    }

    public void setOnReplyActionSelected(Object handler) {
        handlers.put("onReplyActionSelected", handler);
    }

    public Object getOnFailedMessageClicked() {
        return handlers.get("onFailedMessageClicked");
    }

    public void setOnFailedMessageClicked(Object handler) {
        handlers.put("onFailedMessageClicked", handler);
    }

    public Object getUriHandler() {
        return handlers.get("uriHandler");
    }

    public void setUriHandler(Object handler) {
        handlers.put("uriHandler", handler);
    }

    public Object getWebViewUriHandler() {
        return handlers.get("webViewUriHandler");
    }

    public void setWebViewUriHandler(Object handler) {
        handlers.put("webViewUriHandler", handler);
    }

    public Object getOnCarouselAction() {
        return handlers.get("onCarouselAction");
    }

    public void setOnCarouselAction(Object handler) {
        handlers.put("onCarouselAction", handler);
    }

    public Object getOnSendPostbackMessage() {
        return handlers.get("onSendPostbackMessage");
    }

    public void setOnSendPostbackMessage(Object handler) {
        handlers.put("onSendPostbackMessage", handler);
    }

    public Object getOnCopyTextAction() {
        return handlers.get("onCopyTextAction");
    }

    public void setOnCopyTextAction(Object handler) {
        handlers.put("onCopyTextAction", handler);
    }

    public Object getOnFormCompleted() {
        return handlers.get("onFormCompleted");
    }

    public void setOnFormCompleted(Object handler) {
        handlers.put("onFormCompleted", handler);
    }

    public Object getOnFormFocusChangedListener() {
        return handlers.get("onFormFocusChangedListener");
    }

    public void setOnFormFocusChangedListener(Object handler) {
        handlers.put("onFormFocusChangedListener", handler);
    }

    public Object getOnFormDisplayedFieldsChanged() {
        return handlers.get("onFormDisplayedFieldsChanged");
    }

    public void setOnFormDisplayedFieldsChanged(Object handler) {
        handlers.put("onFormDisplayedFieldsChanged", handler);
    }

    public Object getOnLoadMoreListener() {
        return handlers.get("onLoadMoreListener");
    }

    public void setOnLoadMoreListener(Object handler) {
        handlers.put("onLoadMoreListener", handler);
    }

    public Object getOnRetryLoadMoreClicked() {
        return handlers.get("onRetryLoadMoreClicked");
    }

    public void setOnRetryLoadMoreClicked(Object handler) {
        handlers.put("onRetryLoadMoreClicked", handler);
    }

    public Object getOnSeeLatestClickedListener() {
        return handlers.get("onSeeLatestClickedListener");
    }

    public void setOnSeeLatestClickedListener(Object handler) {
        handlers.put("onSeeLatestClickedListener", handler);
    }

    public Object getOnFileAttachmentClicked() {
        return handlers.get("onFileAttachmentClicked");
    }

    public void setOnFileAttachmentClicked(Object handler) {
        handlers.put("onFileAttachmentClicked", handler);
    }
}
