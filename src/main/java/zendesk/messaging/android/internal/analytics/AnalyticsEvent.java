package zendesk.messaging.android.internal.analytics;

/**
 * Base class for analytics events built from a category, an action and a label.
 */
public abstract class AnalyticsEvent {

    public AnalyticsEvent(String category, String action, String label) {
    }
}
