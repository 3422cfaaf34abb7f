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

}
