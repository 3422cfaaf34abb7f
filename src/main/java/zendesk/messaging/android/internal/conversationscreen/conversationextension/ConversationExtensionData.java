package zendesk.messaging.android.internal.conversationscreen.conversationextension;

import app.message.model.MessagingTheme;

import java.util.List;

/**
 * Data required to render the conversation extension.
 */
public abstract class ConversationExtensionData {

    public final List items;

    public ConversationExtensionData(List items) {
        this.items = items;
    }

    /**
     * The items to render.
     */
    public abstract List getItems();

    /**
     * The current filter.
     */
    public abstract MessagingTheme getCurrentFilter();

    /**
     * The current search query.
     */
    public abstract String getSearchQuery();

    /**
     * The current title shown.
     */
    public abstract String getTitle();

    /**
     * The extension's subtitle.
     */
    public abstract String getSubtitle();

    /**
     * Builds a new instance from the given values; the argument order differs from the getters.
     */
    public abstract ConversationExtensionData copy(List items, String searchQuery, String title, MessagingTheme currentFilter, String subtitle);

    /**
     * Copies the data; bit 8 of the mask keeps the current filter and bit 16 keeps the current subtitle
     * instead of the given ones.
     */
    public static ConversationExtensionData copyWithDefaults(ConversationExtensionData conversationExtensionData, MessagingTheme currentFilter, String subtitle, int mask) {
        // Items, search query and title always come from the source. For example, mask 24 keeps
        // both filter and subtitle, mask 8 keeps only the filter, and mask 0 uses both arguments.
        return conversationExtensionData.copy(conversationExtensionData.getItems(), conversationExtensionData.getSearchQuery(), conversationExtensionData.getTitle(), (mask & 8) != 0 ? conversationExtensionData.getCurrentFilter() : currentFilter, (mask & 16) != 0 ? conversationExtensionData.getSubtitle() : subtitle);
    }
}
