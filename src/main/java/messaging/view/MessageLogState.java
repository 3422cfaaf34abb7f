/*
 * Holds the message log's changeable state: one conversation state, fourteen fields of handlers
 * and related objects, and the function k. The accessors reach those fields under event names that
 * differ from the field names (setOnCopyTextAction writes composerStyle, for one). Each handler
 * setter turns a plain Kotlin function of one, two or no arguments into the field's own interface
 * through callback, jobSubmitter or supplier. MessageLogStateSnapshot copies the reference in
 * every field into a fixed view.
 */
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

    /**
     * Most fields start at a shared constant from MessageLogDefaults or k_2. The exceptions are
     * avatarStyle, attachmentStyle and scrollStyle, which get new instances of their own, the
     * conversation state, which is built fresh below, and k, which does nothing.
     */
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
        List emptyList = EmptyList.INSTANCE;
        // A new map per state, so one state's displayed forms never reach another's.
        Map emptyMap = new LinkedHashMap();
        MessagingTheme messagingTheme = MessagingTheme.defaultTheme;
        // Same argument order as the nine-value constructor: no messages, all four flags false, an
        // empty error text, the default theme and no typing user.
        this.conversationState = new ConversationState(emptyList, false, emptyMap, false, false, false, "", messagingTheme, null);
        this.emptyStateStyle = MessageLogDefaults.inputStyle;
        this.avatarStyle = new a_2(0);
        this.attachmentStyle = new a_2(0);
        this.scrollStyle = new NotificationLogMessages(24);
        this.composerStyle = MessageLogDefaults.timestampStyle;
        this.badgeStyle = MessageLogDefaults.bubbleSpacing;
        this.timestampStyle = MessageLogDefaults.attachmentSpacing;
    }

    /**
     * A state whose conversation state holds these nine values (ConversationState's order); every
     * other field starts at its default.
     */
    public MessageLogState(List messages, boolean scrollToBottom, Map displayedForms, boolean announceNewMessages,
            boolean showSeeLatest, boolean showPostbackError, String postbackErrorText, MessagingTheme messagingTheme,
            Object typingUser) {
        // Runs the default constructor first so every other field gets its default; the
        // conversation state it builds is then replaced.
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
        // Anything else fails the cast with ClassCastException. A null is stored as null, because
        // it isn't a MessageLogState and the cast accepts it.
        this.conversationState = state instanceof MessageLogState
                ? ((MessageLogState) state).conversationState
                : (ConversationState) state;
    }

    /*
     * The log's handlers under the names the conversation screen's rendering mapper sets them by:
     * each is one of the fields above, which the message log hands to its cells. A Kotlin function
     * is wrapped in the field's type.
     */
    public Object getOnReplyActionSelected() {
        return headerStyle;
    }

    public void setOnReplyActionSelected(Object handler) {
        // Stores the wrapper that callback makes, so the getter returns that wrapper rather than
        // the Kotlin function passed in, unless the handler was already a Callback.
        this.headerStyle = callback(handler);
    }

    public Object getOnFailedMessageClicked() {
        return footerStyle;
    }

    public void setOnFailedMessageClicked(Object handler) {
        this.footerStyle = callback(handler);
    }

    public Object getUriHandler() {
        return theme;
    }

    public void setUriHandler(Object handler) {
        // Cast with no wrapping; a handler of any other type throws ClassCastException.
        this.theme = (m) handler;
    }

    public Object getWebViewUriHandler() {
        return messageAppearance;
    }

    public void setWebViewUriHandler(Object handler) {
        this.messageAppearance = (q_2) handler;
    }

    public Object getOnCarouselAction() {
        return typingStyle;
    }

    public void setOnCarouselAction(Object handler) {
        this.typingStyle = callback(handler);
    }

    public Object getOnSendPostbackMessage() {
        return badgeStyle;
    }

    public void setOnSendPostbackMessage(Object handler) {
        this.badgeStyle = callback(handler);
    }

    public Object getOnCopyTextAction() {
        return composerStyle;
    }

    public void setOnCopyTextAction(Object handler) {
        // A two-argument handler, so jobSubmitter wraps it.
        this.composerStyle = jobSubmitter(handler);
    }

    public Object getOnFormCompleted() {
        return inputStyle;
    }

    public void setOnFormCompleted(Object handler) {
        this.inputStyle = jobSubmitter(handler);
    }

    public Object getOnFormFocusChangedListener() {
        return timestampStyle;
    }

    public void setOnFormFocusChangedListener(Object handler) {
        this.timestampStyle = callback(handler);
    }

    public Object getOnFormDisplayedFieldsChanged() {
        return emptyStateStyle;
    }

    public void setOnFormDisplayedFieldsChanged(Object handler) {
        this.emptyStateStyle = jobSubmitter(handler);
    }

    public Object getOnLoadMoreListener() {
        return scrollStyle;
    }

    public void setOnLoadMoreListener(Object handler) {
        this.scrollStyle = callback(handler);
    }

    public Object getOnRetryLoadMoreClicked() {
        return avatarStyle;
    }

    public void setOnRetryLoadMoreClicked(Object handler) {
        // The retry handler takes no arguments, so it goes through supplier.
        this.avatarStyle = supplier(handler);
    }

    public Object getOnSeeLatestClickedListener() {
        return attachmentStyle;
    }

    public void setOnSeeLatestClickedListener(Object handler) {
        this.attachmentStyle = supplier(handler);
    }

    public Object getOnFileAttachmentClicked() {
        return sendButtonStyle;
    }

    public void setOnFileAttachmentClicked(Object handler) {
        this.sendButtonStyle = callback(handler);
    }

    @SuppressWarnings("unchecked")
    static Callback callback(Object handler) {
        // An existing Callback is kept as is; anything else must be a one-argument Kotlin
        // function, which the method reference calls on each invoke. A null handler throws
        // NullPointerException here, because the reference binds a null receiver.
        return handler instanceof Callback ? (Callback) handler : ((kotlin.jvm.functions.Function1<Object, Object>) handler)::invoke;
    }

    @SuppressWarnings("unchecked")
    static JobSubmitter jobSubmitter(Object handler) {
        if (handler instanceof JobSubmitter) return (JobSubmitter) handler;
        kotlin.jvm.functions.Function2<Object, Object, Object> function = (kotlin.jvm.functions.Function2<Object, Object, Object>) handler;
        // Same rule for two-argument functions: a JobSubmitter is kept, and any other handler is
        // cast to Function2 and wrapped.
        return function::invoke;
    }

    @SuppressWarnings("unchecked")
    static LogMessageSupplier supplier(Object handler) {
        // Same again for functions of no arguments, which are wrapped as a LogMessageSupplier.
        return handler instanceof LogMessageSupplier ? (LogMessageSupplier) handler : ((kotlin.jvm.functions.Function0<Object>) handler)::invoke;
    }
}
