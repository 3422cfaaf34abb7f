/*
 * Analytics event with category "messenger", action "open" and label "messenger", used through
 * INSTANCE. Equality checks only the class and the hash code is constant, so any two
 * MessagingOpened objects are equal whatever strings they hold.
 */
package zendesk.messaging.android.internal.analytics;

public final class MessagingOpened extends AnalyticsEvent {

    public static final MessagingOpened INSTANCE = new MessagingOpened("messenger", "open", "messenger");

    public MessagingOpened(String category, String action, String label) {
        super(category, action, label);
    }

    @Override
    public String toString() {
        return "MessagingOpened";
    }

    @Override
    public int hashCode() {
        return -2071925301;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MessagingOpened)) {
            return false;
        }
        return true;
    }
}
