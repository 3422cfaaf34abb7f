/*
 * Builds a table from ConnectionStatus ordinals to case numbers 1 to 3 for switch statements, then
 * a second table for ConversationsListState with cases 1 to 5 that is dropped when the block ends.
 * Slots are written at fixed indices; reading the enum constant inside each try throws
 * NoSuchFieldError only if that constant is absent, which skips the write.
 */
package zendesk.messaging.android.internal.conversationslistscreen;

import zendesk.conversationkit.android.ConnectionStatus;

/**
 * Case numbers of each ConnectionStatus, used by switch statements.
 */
public abstract class ConnectionStatusMappings {
    /**
     * Slot 0 maps to 1, slot 2 to 2 and slot 3 to 3; slot 1 is never written, stays 0 and matches
     * no case.
     */
    public static final int[] $SwitchMap$zendesk$conversationkit$android$ConnectionStatus;

    static {
        int[] mapping = new int[ConnectionStatus.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionStatus status = ConnectionStatus.DISCONNECTED;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConnectionStatus status = ConnectionStatus.DISCONNECTED;
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$zendesk$conversationkit$android$ConnectionStatus = mapping;
        // The table for ConversationsListState is built but not kept.
        int[] stateMapping = new int[ConversationsListState.values().length];
        try {
            // Ordinals map as 0 to 1, 3 to 2, 1 to 3, 2 to 4 and 4 to 5.
            stateMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ConversationsListState state = ConversationsListState.SUCCESS;
            stateMapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ConversationsListState state = ConversationsListState.SUCCESS;
            stateMapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ConversationsListState state = ConversationsListState.SUCCESS;
            stateMapping[2] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ConversationsListState state = ConversationsListState.SUCCESS;
            stateMapping[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
