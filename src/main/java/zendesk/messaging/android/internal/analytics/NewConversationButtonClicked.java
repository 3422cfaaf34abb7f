/*
 * Analytics event with category "conversation", action "newConversationButtonClicked" and label
 * "conversation", used through INSTANCE.
 */
package zendesk.messaging.android.internal.analytics;

public final class NewConversationButtonClicked extends AnalyticsEvent {

    public static final NewConversationButtonClicked INSTANCE = new NewConversationButtonClicked("conversation", "newConversationButtonClicked", "conversation");

    public NewConversationButtonClicked(String category, String action, String label) {
        super(category, action, label);
    }

    @Override
    public String toString() {
        return "NewConversationButtonClicked";
    }

    @Override
    public int hashCode() {
        return 1284460180;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewConversationButtonClicked)) {
            return false;
        }
        return true;
    }
}
