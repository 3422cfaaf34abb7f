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
     * The urls visited before the current one.
     */
    public abstract List<String> getBackStack();

    /**
     * The theme the extension is drawn with.
     */
    public abstract MessagingTheme getTheme();

    /**
     * The url shown.
     */
    public abstract String getUrl();

    /**
     * The current title shown.
     */
    public abstract String getTitle();

    /**
     * The extension's size.
     */
    public abstract String getSize();

    /**
     * Builds a new instance from the given values; the argument order differs from the getters.
     */
    public abstract ConversationExtensionData copy(List<String> items, String searchQuery, String title, MessagingTheme currentFilter, String subtitle);

    /**
     * Copies the data; bit 8 of the mask keeps the current theme and bit 16 keeps the current size
     * instead of the given ones.
     */
    public static ConversationExtensionData copyWithDefaults(ConversationExtensionData conversationExtensionData, MessagingTheme currentFilter, String subtitle, int mask) {
        // Back stack, url and title always come from the source. For example, mask 24 keeps
        // both theme and size, mask 8 keeps only the filter, and mask 0 uses both arguments.
        return conversationExtensionData.copy(conversationExtensionData.getBackStack(), conversationExtensionData.getUrl(), conversationExtensionData.getTitle(), (mask & 8) != 0 ? conversationExtensionData.getTheme() : currentFilter, (mask & 16) != 0 ? conversationExtensionData.getSize() : subtitle);
    }
}
