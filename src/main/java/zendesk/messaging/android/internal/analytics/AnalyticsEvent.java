/*
 * Abstract base for analytics events, each carrying category, action and label strings fixed at
 * construction.
 */
package zendesk.messaging.android.internal.analytics;

public abstract class AnalyticsEvent {

    public final String category;
    public final String action;
    public final String label;

    public AnalyticsEvent(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }
}
