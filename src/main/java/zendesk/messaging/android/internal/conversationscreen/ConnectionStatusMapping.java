/*
 * Builds an ordinal-to-case table for switches over ConnectionStatus, sized to the enum's value
 * count; entries left at 0 match no case.
 */
package zendesk.messaging.android.internal.conversationscreen;

import zendesk.conversationkit.android.ConnectionStatus;

public abstract class ConnectionStatusMapping {
    public static final int[] $SwitchMap$zendesk$conversationkit$android$ConnectionStatus;

    static {
        // Ordinals 0, 2 and 3 map to 1, 2 and 3, while ordinal 1 stays 0.
        int[] connectionStatuses = new int[ConnectionStatus.values().length];
        try {
            connectionStatuses[0] = 1;
        } catch (NoSuchFieldError e) {}
        // Each entry has its own try, so a NoSuchFieldError from an enum constant reference skips
        // only that entry.
        try {
            ConnectionStatus status = ConnectionStatus.DISCONNECTED;
            connectionStatuses[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionStatus status = ConnectionStatus.DISCONNECTED;
            connectionStatuses[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$conversationkit$android$ConnectionStatus = connectionStatuses;
        int[] screenStatuses = new int[ConversationScreenStatus.values().length];
        try {
            screenStatuses[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConversationScreenStatus status = ConversationScreenStatus.IDLE;
            screenStatuses[3] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
