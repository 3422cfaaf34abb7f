/*
 * Shared default values that MessageLogState's constructor stores in its fields; each is built
 * once, when this class loads.
 */
package messaging.view;

import app.sync.ContextFunctions;

import com.mixpanel.android.norlavo.services.a_2;

import notification.NotificationLogMessages;

public abstract class MessageLogDefaults {
    /**
     * Names here don't match the fields that take them: topLabelColor becomes headerStyle, the
     * reply-action handler, and unreadBadgeStyle becomes inputStyle, the form-completed handler.
     */
    public static final NotificationLogMessages topLabelColor = new NotificationLogMessages(5);
    public static final NotificationLogMessages bottomLabelColor = new NotificationLogMessages(6);
    public static final ContextFunctions unreadBadgeStyle = new ContextFunctions(21);
    public static final NotificationLogMessages avatarSize = new NotificationLogMessages(7);
    public static final ContextFunctions timestampStyle = new ContextFunctions(22);
    public static final NotificationLogMessages bubbleSpacing = new NotificationLogMessages(8);
    public static final a_2 scrollListener = new a_2(0);
    public static final NotificationLogMessages emptyStateStyle = new NotificationLogMessages(24);
    public static final ContextFunctions inputStyle = new ContextFunctions(23);
    public static final NotificationLogMessages attachmentSpacing = new NotificationLogMessages(9);

}
